/*
 * Turns a force-stop request for a package into a setPackageEnabled call on ActivityHelper's
 * service. The call passes -1, the remote mode as the user id, the package and the label
 * "forceStopPackage". The code makes no reply to the request itself.
 */
package app.hook;

public final class ForceStopPackageHook 
    extends RequestInterceptor
{

    @Override
    public final void handleCall(
        CallbackRequest req)
    {
        ReflectiveInvocation call =
            (ReflectiveInvocation)req;

        Object[] args = 
            call.args;

        String pkg = 
            (String)args[0];

        int userId = 
            AppEnvironment
                .getInstance()
                    .getRemoteMode();

        ActivityHelper helper = 
            ActivityHelper.getInstance();

        try 
        {
            helper.service.setPackageEnabled(
                -1,
                userId,
                pkg,
                "forceStopPackage");
        }
        catch (Exception x)
        {
            // A failed remote call goes to ActivityHelper.handleRemoteException instead of
            // propagating from this method.
            ActivityHelper
                .handleRemoteException(x);
        }
    }
}
