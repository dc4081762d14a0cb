package app.hook;

import android.app.job.JobInfo;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * The hub's job scheduler (ILJobScheduler) as a clone sees it: the jobscheduler hooks pass the
 * clone's job id, its user, the job's namespace (null for the default one) and the clone's package.
 */
public interface RemoteJobService extends IInterface {
    /**
     * schedule / enqueue. Returns JobScheduler.RESULT_SUCCESS or RESULT_FAILURE.
     */
    int schedule(JobInfo job, int userId, String namespace, String callingPackage) throws RemoteException;

    /**
     * cancel(jobId).
     */
    void getCallState(int jobId, int userId, String namespace, String callingPackage) throws RemoteException;

    /**
     * cancelAll (inNamespace false: every namespace) and cancelAllInNamespace.
     */
    void cancelAll(int userId, String namespace, boolean inNamespace, String callingPackage) throws RemoteException;

    /**
     * The clone's pending jobs by namespace; with inNamespace only the given namespace.
     */
    Map getAllPendingJobs(int userId, String namespace, boolean inNamespace, String callingPackage) throws RemoteException;

    JobInfo getPendingJob(int jobId, int userId, String namespace, String callingPackage) throws RemoteException;

    /**
     * getPendingJobReason(jobId): a JobScheduler.PENDING_JOB_REASON_* value.
     */
    int checkPackage(int jobId, int userId, String namespace, String callingPackage) throws RemoteException;
}
