package app.hook;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * getCallingPackage: where the system names a caller, the package of the activity that started
 * the token's activity for a result, as the virtual activity manager records it.
 */
public final class DescriptorLookupHandler extends HookBase {
    @Override
    public final void afterInvoke(Object[] args, Object result) {
        if (result != null) {
            IBinder token = (IBinder) args[0];
            ActivityHelper helper = ActivityHelper.getInstance();
            String callerPackage;
            try {
                callerPackage = helper.service.getCallerPackage(AppEnvironment.getInstance().getRemoteMode(), token);
            } catch (RemoteException e) {
                ActivityHelper.handleRemoteException(e);
                callerPackage = null;
            }
            if (callerPackage != null) {
                setResult(callerPackage);
            }
        }
    }
}
