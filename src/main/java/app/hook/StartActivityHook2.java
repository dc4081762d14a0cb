package app.hook;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;

import java.lang.reflect.Method;

/**
 * IAppTask.startActivity: the virtual activity manager starts the intent, as for the activity task
 * service's startActivity (AccountChooserHook).
 */
public final class StartActivityHook2 extends HookBase {
    @Override
    public final boolean beforeInvoke(Object proxy, Method method, Object[] args) {
        int intentIndex = ObjectUtils2.indexOfInstance(args, Intent.class, 1);
        if (intentIndex < 0) {
            return (Object) this instanceof NoOpMethodHandler;
        }
        // The calling package (args[1]) becomes the own package name.
        if (args[1] instanceof String) {
            args[1] = AppEnvironment.getInstance().getOwnPackageName();
        }
        Intent intent = (Intent) args[intentIndex];
        int bundleIndex = ObjectUtils2.indexOfInstance(args, Bundle.class, 0);
        Bundle options = bundleIndex >= 0 ? (Bundle) args[bundleIndex] : null;
        int userId = AppEnvironment.getInstance().getRemoteMode();
        Intent resultIntent = new Intent();
        ActivityHelper helper = ActivityHelper.getInstance();
        String callingPackage = AppEnvironment.isRemoteModeEnabled() ? AppEnvironment.getInstance().getEffectivePackageName() : null;
        int result;
        try {
            result = helper.service.startActivity(callingPackage, intent, null, options, null, -1, userId, resultIntent, null);
        } catch (RemoteException e) {
            ActivityHelper.handleRemoteException(e);
            result = 102;
        }
        // -91: not an activity of the container; the real call starts it when the system resolves it.
        if (result == -91) {
            ResolveInfo info = AppEnvironment.getInstance().packageManager.resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                setResult(Integer.valueOf(0));
                return true;
            }
            IntentUtils.rewriteIntentForUser(intent);
        } else if (resultIntent.getComponent() != null) {
            args[intentIndex] = resultIntent;
        } else if (result == 0) {
            setResult(Integer.valueOf(0));
            return true;
        }
        return (Object) this instanceof NoOpMethodHandler;
    }
}
