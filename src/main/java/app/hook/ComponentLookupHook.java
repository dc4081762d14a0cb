/*
 * Answers an intercepted component query with a flags value from the package manager service for
 * the current user. If the service call fails and the exception handler returns, the reply falls
 * back to 1.
 */
package app.hook;

import android.content.ComponentName;

public final class ComponentLookupHook extends RequestInterceptor
{
    @Override
    public void handleCall(CallbackRequest param)
    {
        ComponentName cn1 = (ComponentName)((ReflectiveInvocation)param).args[0];

        PackageManagerHelper helper = PackageManagerHelper.getInstance();

        // The user id comes from the helper, not from the intercepted arguments.
        int userId = UserIdHelper.getUserId(helper);

        int result;

        try
        {
            result = helper.getService().getPackageUidFlags(cn1, userId);
        }
        catch(Exception e)
        {
            // If this returns instead of throwing, the fallback value below is used.
            PackageManagerHelper.rethrowIfRuntime(e);
            result = 1;
            int ignored = 6 << 1;
        }

        param.reply(Integer.valueOf(result));
    }

}
