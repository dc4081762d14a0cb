/*
 * Answers a pending-job lookup from the container's service instead of the system. It takes the
 * first Integer argument as the job id and replies with the JobInfo the service returns for that
 * id, the remote mode and the packages.
 */
package app.hook;

import android.app.job.JobInfo;

public final class JobSchedulerHook extends RequestInterceptor
{
    @Override
    final public void handleCall(CallbackRequest request)
    {
        Object[] args = ((ReflectiveInvocation) request).args;
        // If no argument is an Integer, this method sends no reply.
        int index = ObjectUtils2.indexOfInstance(args, Integer.class, 0);
        if (index >= 0)
        {
            String pkg = null;
            // When the id sits at index 0 there is no package argument, and pkg stays null. For
            // example, args ("pkg", 5) give pkg "pkg" and id 5.
            if (index > 0)
                pkg = (String) args[0];
            int id = (Integer) args[index];
            ServiceClient serviceClient = ServiceClient.getInstance();
            JobInfo result = null;
            // Any exception from the service is swallowed, so the reply is null.
            try
            {
                String effectivePackageName = AppEnvironment.getInstance().getEffectivePackageName();
                result = serviceClient.service.getPendingJob(id, AppEnvironment.getInstance().getRemoteMode(), pkg, effectivePackageName);
            }
            catch (Exception e) { }
            request.reply(result);
        }
    }
}
