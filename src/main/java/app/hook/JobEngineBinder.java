package app.hook;

import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.os.RemoteException;

/**
 * The host's IJobService (HubJobService's binder): the system starts and stops the clones' jobs
 * through it, and the engine runs them in the clone's job service. The other calls go to the
 * clone's service of a running job, with its callback and job id put in.
 */
public final class JobEngineBinder extends IJobService.Stub {
    public final JobServiceEngine engine;

    public JobEngineBinder(JobServiceEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void startJob(JobParameters params) {
        engine.startJob(params);
    }

    @Override
    public final void stopJob(JobParameters params) {
        engine.stopJob(params);
    }

    /** The running job of params, whose parameters are made the clone's; null if none. */
    private JobCallbackWrapper runningJob(JobParameters params) {
        JobCallbackWrapper job;
        synchronized (engine.jobs) {
            job = (JobCallbackWrapper) engine.jobs.get(params.getJobId());
        }
        if (job == null || job.service == null) {
            return null;
        }
        JobParametersReflect.setCallbackBinder(params, job.asBinder());
        JobParametersReflect.setJobId(params, job.parameters.getJobId());
        return job;
    }

    @Override
    public final void onNetworkChanged(JobParameters params) throws RemoteException {
        JobCallbackWrapper job = runningJob(params);
        if (job != null) {
            job.service.onNetworkChanged(params);
        }
    }

    @Override
    public final void getTransferredDownloadBytes(JobParameters params, JobWorkItem item) throws RemoteException {
        JobCallbackWrapper job = runningJob(params);
        if (job != null) {
            job.service.getTransferredDownloadBytes(params, item);
        }
    }

    @Override
    public final void getTransferredUploadBytes(JobParameters params, JobWorkItem item) throws RemoteException {
        JobCallbackWrapper job = runningJob(params);
        if (job != null) {
            job.service.getTransferredUploadBytes(params, item);
        }
    }
}
