/*
 * Handles a component-enabled-state change. It reads the component, the new state and the flags
 * from the call, sends them with the resolved user id to PackageManagerHelper's service, and
 * answers the call with null.
 */
package app.hook;

import android.content.ComponentName;

public final class ComponentEnabledHook 
    extends RequestInterceptor
{
    @Override
    public final void handleCall(
        CallbackRequest req)
    {
        Object[] args = 
            ((ReflectiveInvocation)req)
                .args;

        ComponentName component =
            (ComponentName)args[0];

        // (int) on an Object element unboxes an Integer, so a null or non-Integer argument throws
        // here.
        int newState =
            (int)args[1];

        int flags =
            (int)args[2];

        PackageManagerHelper h =
            PackageManagerHelper
                .getInstance();

        int userId = 
            UserIdHelper.getUserId(h);

        try 
        {
            h.getService()
                .setComponentState(
                    component,
                    newState,
                    flags,
                    userId);
        }
        catch (Exception x)
        {
            // If rethrowIfRuntime returns, the failure is dropped and the call still receives its
            // null reply.
            PackageManagerHelper
                .rethrowIfRuntime(x);
        }

        req.reply((Object)null);
    }
}
