package app.hook;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Parcel;

import com.gdy.sdk.hub.HubJobService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import activity.ResultDispatcher;

/**
 * The container's job scheduler, run in the hub. A clone's job is scheduled with the host's
 * JobScheduler under an internal id and the host's HubJobService, whose JobServiceEngine runs it
 * in the clone (findJobById). The clones' jobs are kept by package in pendingJobs and saved with
 * the next internal id (ScanDataParcelable); a job that the host no longer holds has run.
 */
public final class JobSchedulerHelper extends JobSchedulerStub {
    public static final LazyValue instance = new LazyValue() {
        @Override
        public Object create() {
            return new JobSchedulerHelper();
        }
    };

    public int nextInternalId;
    public final Map<String, Set<JobRequestInfo>> pendingJobs = new HashMap<>();
    public final ActivityServiceImpl config;
    public final ScanDataParcelable store;
    public final Context context;

    public JobSchedulerHelper() {
        config = ActivityServiceImpl.getInstance();
        context = AppEnvironment.getInstance().context;
        store = new ScanDataParcelable(this);
        store.read();
        ContainerPackageService.getInstance().addChangeListener(new ResultDispatcher(this, 1));
    }

    public static JobSchedulerHelper getInstance() {
        return (JobSchedulerHelper) instance.get();
    }

    private JobScheduler hostScheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    // The default namespace (null) is kept as "".
    private static String tagOf(String namespace) {
        return namespace == null ? "" : namespace;
    }

    private JobRequestInfo find(int jobId, int userId, String namespace, String packageName) {
        Set<JobRequestInfo> jobs = pendingJobs.get(packageName);
        if (jobs != null) {
            String tag = tagOf(namespace);
            for (JobRequestInfo info : jobs) {
                if (info.userId == userId && info.jobTag.equals(tag) && info.jobInfo.getId() == jobId) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The job that the host runs under the internal id, or null.
     */
    public final JobRequestInfo findJobById(int id) {
        synchronized (pendingJobs) {
            for (Set<JobRequestInfo> jobs : pendingJobs.values()) {
                for (JobRequestInfo info : jobs) {
                    if (info.jobId == id) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    // A copy of the clone's job under the internal id, run by the host's job service.
    private JobInfo toHostJob(JobInfo job, int id) throws Exception {
        Parcel parcel = Parcel.obtain();
        try {
            job.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            JobInfo copy = JobInfo.CREATOR.createFromParcel(parcel);
            Field jobId = JobInfo.class.getDeclaredField("jobId");
            jobId.setAccessible(true);
            jobId.setInt(copy, id);
            Field service = JobInfo.class.getDeclaredField("service");
            service.setAccessible(true);
            service.set(copy, new ComponentName(context, HubJobService.class));
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * A job of the same id, user and namespace keeps its internal id and is replaced.
     */
    @Override
    public final int schedule(JobInfo job, int userId, String namespace, String callingPackage) {
        JobInfo hostJob;
        synchronized (pendingJobs) {
            JobRequestInfo old = find(job.getId(), userId, namespace, callingPackage);
            int id;
            if (old != null) {
                id = old.jobId;
                pendingJobs.get(callingPackage).remove(old);
            } else {
                id = nextInternalId++;
            }
            Set<JobRequestInfo> jobs = pendingJobs.get(callingPackage);
            if (jobs == null) {
                jobs = new HashSet<>();
                pendingJobs.put(callingPackage, jobs);
            }
            jobs.add(new JobRequestInfo(callingPackage, tagOf(namespace), job.getService().getClassName(), userId, job, id));
            store.write();
            try {
                hostJob = toHostJob(job, id);
            } catch (Exception e) {
                return JobScheduler.RESULT_FAILURE;
            }
        }
        return hostScheduler().schedule(hostJob);
    }

    private void cancel(JobRequestInfo info) {
        pendingJobs.get(info.packageName).remove(info);
        hostScheduler().cancel(info.jobId);
    }

    @Override
    public final void getCallState(int jobId, int userId, String namespace, String callingPackage) {
        synchronized (pendingJobs) {
            JobRequestInfo info = find(jobId, userId, namespace, callingPackage);
            if (info != null) {
                cancel(info);
                store.write();
            }
        }
    }

    @Override
    public final void cancelAll(int userId, String namespace, boolean inNamespace, String callingPackage) {
        synchronized (pendingJobs) {
            Set<JobRequestInfo> jobs = pendingJobs.get(callingPackage);
            if (jobs == null) {
                return;
            }
            String tag = tagOf(namespace);
            for (JobRequestInfo info : new ArrayList<>(jobs)) {
                if (info.userId == userId && (!inNamespace || info.jobTag.equals(tag))) {
                    cancel(info);
                }
            }
            store.write();
        }
    }

    /**
     * Package changes of the container (ResultDispatcher kind 1): a removed package (8) or one
     * whose data was cleared (64) loses its jobs for that user.
     */
    public final void cancelJobsForFlags(int change, int userId, String packageName) {
        if ((change & (8 | 64)) != 0) {
            cancelAll(userId, null, false, packageName);
        }
    }

    // Drops the jobs that the host no longer holds.
    private void prune(Set<JobRequestInfo> jobs) {
        JobScheduler scheduler = hostScheduler();
        boolean changed = false;
        for (Iterator<JobRequestInfo> it = jobs.iterator(); it.hasNext(); ) {
            if (scheduler.getPendingJob(it.next().jobId) == null) {
                it.remove();
                changed = true;
            }
        }
        if (changed) {
            store.write();
        }
    }

    @Override
    public final Map getAllPendingJobs(int userId, String namespace, boolean inNamespace, String callingPackage) {
        HashMap<String, List<JobInfo>> result = new HashMap<>();
        synchronized (pendingJobs) {
            Set<JobRequestInfo> jobs = pendingJobs.get(callingPackage);
            if (jobs == null) {
                return result;
            }
            prune(jobs);
            String tag = tagOf(namespace);
            for (JobRequestInfo info : jobs) {
                if (info.userId == userId && (!inNamespace || info.jobTag.equals(tag))) {
                    String key = info.jobTag.isEmpty() ? null : info.jobTag;
                    List<JobInfo> list = result.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        result.put(key, list);
                    }
                    list.add(info.jobInfo);
                }
            }
        }
        return result;
    }

    @Override
    public final JobInfo getPendingJob(int jobId, int userId, String namespace, String callingPackage) {
        synchronized (pendingJobs) {
            JobRequestInfo info = find(jobId, userId, namespace, callingPackage);
            if (info == null || hostScheduler().getPendingJob(info.jobId) == null) {
                return null;
            }
            return info.jobInfo;
        }
    }

    @Override
    public final int checkPackage(int jobId, int userId, String namespace, String callingPackage) {
        JobRequestInfo info;
        synchronized (pendingJobs) {
            info = find(jobId, userId, namespace, callingPackage);
        }
        if (info == null) {
            return JobScheduler.PENDING_JOB_REASON_INVALID_JOB_ID;
        }
        return hostScheduler().getPendingJobReason(info.jobId);
    }
}
