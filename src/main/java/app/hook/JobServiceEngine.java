/*
 * Runs a system-scheduled job by looking up the stored request for its id, starting the target
 * process and binding its job service, with the system's callback routed through a
 * JobCallbackWrapper. Live jobs sit in the jobs map keyed by the system job id. Every read and
 * write of that map synchronizes on it. Jobs that cannot be found, resolved or bound are
 * acknowledged and finished at once. Jobs being replaced or stopped are posted as message 3 to a
 * handler on the engine's own thread.
 */
package app.hook;

import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.SparseArray;

public final class JobServiceEngine {

    public static final ObjectFactory2 instance = new ObjectFactory2();

    /**
     * Runs on the HandlerThread created in the constructor, so posted messages are handled off the
     * caller's thread.
     */
    public final JobEngineHandler handler;

    /**
     * Maps system job id to JobCallbackWrapper. Hold the lock on this map for every access, as
     * each method here does.
     */
    public final SparseArray jobs = new SparseArray();

    public final JobEngineBinder binder = new JobEngineBinder(this);

    /**
     * Reports the start as not ongoing, then the job as finished without rescheduling. If the
     * first call throws, the second is skipped and the RemoteException is dropped.
     */
    public static void ackAndFinish(IJobCallback callback, int jobId) {
        try {
            callback.acknowledgeStartMessage(jobId, false);
            callback.jobFinished(jobId, false);
        } catch (RemoteException e) {
        }
    }

    public final void stopJob(JobParameters params) {
        int id = params.getJobId();
        synchronized (jobs) {
            JobCallbackWrapper jobInfo = (JobCallbackWrapper) jobs.get(id);
            // A tracked job is asked to stop through its service, if one is set, and stays in the
            // map.
            if (jobInfo != null) {
                try {
                    IJobService jobService = jobInfo.service;
                    if (jobService != null) {
                        jobService.stopJob(jobInfo.parameters);
                    }
                } catch (Exception e) {
                }
                // Posted even when the service is null or its stopJob threw.
                Message.obtain(jobInfo.owner.handler, 3, jobInfo).sendToTarget();
            } else {
                // An unknown id is finished through the callback carried in the given parameters.
                ackAndFinish(IJobCallback.Stub.asInterface(JobParametersReflect.getCallbackBinder(params)), id);
            }
        }
    }

    public final void removeJobsForService(ProcessRecord processRecord) {
        if (processRecord.userRecord == null) {
            return;
        }
        synchronized (jobs) {
            // Walks from the end so that removeAt does not shift entries not yet visited.
            for (int i = jobs.size() - 1; i >= 0; i--) {
                JobCallbackWrapper jobInfo = (JobCallbackWrapper) jobs.valueAt(i);
                // A job belongs to this process when its recorded service binder is the same
                // object as the process's userRecord binder.
                if (jobInfo.binder == processRecord.userRecord.asBinder()) {
                    jobs.removeAt(i);
                    ackAndFinish(jobInfo.callback, jobInfo.jobId);
                }
            }
        }
    }

    public final void startJob(JobParameters params) {
        JobCallbackWrapper wrapper;
        int id = params.getJobId();
        IJobCallback callback = IJobCallback.Stub.asInterface(JobParametersReflect.getCallbackBinder(params));
        JobRequestInfo findJobById = JobSchedulerHelper.getInstance().findJobById(id);
        // With no stored request for this id there is nothing to run, so the system is told at
        // once that the job is done.
        if (findJobById == null) {
            ackAndFinish(callback, id);
            return;
        }
        synchronized (jobs) {
            wrapper = (JobCallbackWrapper) jobs.get(id);
        }
        // A job already tracked under this id is posted to the handler. The new wrapper replaces
        // it in the map only if binding succeeds.
        if (wrapper != null) {
            Message.obtain(handler, 3, wrapper).sendToTarget();
        }
        JobCallbackWrapper newWrapper = new JobCallbackWrapper(this, id, callback, params, findJobById.userId);
        // The parameters now point at the wrapper's binder and at the stored job's own id, while
        // the system's callback stays in the wrapper.
        JobParametersReflect.setCallbackBinder(params, newWrapper.asBinder());
        JobParametersReflect.setJobId(params, findJobById.jobInfo.getId());
        Intent intent = new Intent();
        intent.setComponent(findJobById.jobInfo.getService());
        IBinder serviceBinder = null;
        int userId = findJobById.userId;
        ServiceInfo serviceInfo = null;
        ResolveInfo resolveInfo = ContainerPackageService.getInstance().resolveService(0, userId, intent, null);
        if (resolveInfo != null) {
            serviceInfo = resolveInfo.serviceInfo;
        }
        if (serviceInfo != null) {
            ProcessRecord startProcess = JobSchedulerHelper.getInstance().config.addProcess(serviceInfo.processName, serviceInfo.applicationInfo, userId, -1);
            // A null process skips binding, leaving serviceBinder null, so the job is finished
            // below.
            if (startProcess != null) {
                try {
                    // wait up to 4 seconds for the process to come up before binding
                    startProcess.startedCondition.block(4000L);
                    // A failed bind, or an exception during the wait or the bind, also leaves
                    // serviceBinder null.
                    if (startProcess.userRecord.bindIntent(intent, newWrapper.workHelper, userId)) {
                        serviceBinder = startProcess.userRecord.asBinder();
                    }
                } catch (Exception e) {
                }
            }
        }
        // Only a bound job is recorded, and its binder is what removeJobsForService matches
        // against.
        if (serviceBinder != null) {
            newWrapper.binder = serviceBinder;
            synchronized (jobs) {
                jobs.put(id, newWrapper);
            }
            return;
        }
        ackAndFinish(callback, id);
    }

    public final void stopAllJobs() {
        synchronized (jobs) {
            for (int i = 0; i < jobs.size(); i++) {
                JobCallbackWrapper jobInfo = (JobCallbackWrapper) jobs.valueAt(i);
                if (jobInfo != null) {
                    Message.obtain(handler, 3, jobInfo).sendToTarget();
                }
            }
            // Cleared only after every wrapper has been posted, all under the same lock.
            jobs.clear();
        }
    }

    public JobServiceEngine() {
        HandlerThread thread = new HandlerThread("JobServiceEngine");
        // The thread is started before its looper is read, because getLooper returns null for a
        // thread that was never started.
        thread.start();
        handler = new JobEngineHandler(this, thread.getLooper());
    }
}
