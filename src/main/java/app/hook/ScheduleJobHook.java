package app.hook;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

/**
 * schedule and enqueue: the job goes to the hub's scheduler under the clone's user and package,
 * and its JobScheduler.RESULT_* is the reply.
 */
public final class ScheduleJobHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        schedule(request);
    }

    // From Android 14 on the namespace comes before the JobInfo; earlier the JobInfo is first.
    static void schedule(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        int index = ObjectUtils2.indexOfInstance(args, JobInfo.class, 0);
        if (index >= 0) {
            String namespace = index > 0 ? (String) args[0] : null;
            int result = RESULT_FAILURE;
            try {
                AppEnvironment env = AppEnvironment.getInstance();
                result = ServiceClient.getInstance().service.schedule((JobInfo) args[index], env.getRemoteMode(), namespace, env.getEffectivePackageName());
            } catch (Exception e) {
            }
            request.reply(Integer.valueOf(result));
        }
    }

    private static final int RESULT_FAILURE = JobScheduler.RESULT_FAILURE;
}
