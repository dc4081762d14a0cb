package app.hook;

import android.os.Binder;
import android.text.TextUtils;

public final class CallingPackageHook extends MethodHook
{
    public final PackageManagerHook owner;

    public CallingPackageHook(PackageManagerHook context)
    {
        owner = context;
    }

    @Override
    public void handleCall(HookParam param)
    {
        int uid = (Integer)((HookArgs)param).args[0];

        ActivityHelper helper = ActivityHelper.getInstance();

        int callingPid = Binder.getCallingPid();

        String activityPackage;

        try
        {
            // The activity package is looked up by the calling process id, not by the uid passed
            // in.
            activityPackage = helper.service.getActivityPackage(callingPid);
        }
        catch(Exception e)
        {
            ActivityHelper.handleRemoteException(e);
            activityPackage = null;
        }

        // An empty or failed lookup falls back to the effective package name from ContextHolder.
        if(TextUtils.isEmpty(activityPackage))
            activityPackage = ContextHolder.getInstance().getEffectivePackageName();

        // Only the current uid and 19992 get a reply here; any other uid is left without one.
        if((uid == ContextHolder.getInstance().currentUid) || (uid == 19992))
            param.reply(activityPackage);
    }
}
