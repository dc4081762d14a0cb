/*
 * Answers an intercepted name-for-uid call with the package of the calling process. The package is
 * looked up through the activity helper's service by the caller's pid, and falls back to the
 * environment's effective package name when that lookup fails or comes back empty.
 */
package app.hook;

import android.os.Binder;
import android.text.TextUtils;

public final class CallingPackageHook extends RequestInterceptor
{
    public final PackageManagerHook owner;

    public CallingPackageHook(PackageManagerHook context)
    {
        owner = context;
    }

    @Override
    public void handleCall(CallbackRequest param)
    {
        // The uid being asked about is the first argument.
        int uid = (Integer)((ReflectiveInvocation)param).args[0];

        ActivityHelper helper = ActivityHelper.getInstance();

        // Uses the binder caller's pid, so the result names the caller's package, not one tied to
        // the requested uid.
        int callingPid = Binder.getCallingPid();

        String activityPackage;

        try
        {
            activityPackage = helper.service.getPackageForProcess(callingPid);
        }
        catch(Exception e)
        {
            ActivityHelper.handleRemoteException(e);
            // Cleared so that a failed lookup goes down the same fallback path as an empty result.
            activityPackage = null;
        }

        if(TextUtils.isEmpty(activityPackage))
            activityPackage = AppEnvironment.getInstance().getEffectivePackageName();

        // A reply is sent only for the current uid or 19992; for any other uid this handler does
        // not reply.
        if((uid == AppEnvironment.getInstance().currentUid) || (uid == 19992))
            param.reply(activityPackage);
    }
}
