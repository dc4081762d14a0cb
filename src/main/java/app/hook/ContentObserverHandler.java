/*
 * Intercepts a content-observer registration. When the package manager's isAppEnabled check on the
 * Uri's authority returns true, the observer's binder is registered through HookHolder's service
 * and the call returns true with a null result. In every other case the fifth argument, if it is
 * an Integer, is set to 22. The method then returns whether this object is a NoOpMethodHandler.
 */
package app.hook;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.IBinder;

import java.lang.reflect.Method;

public final class ContentObserverHandler extends HookBase {
    @Override
    public final boolean beforeInvoke(Object obj, Method method, Object[] objArr) {
        boolean z = false;
        int index = ObjectUtils2.indexOfInstance(objArr, Uri.class, 0);
        if (index >= 0) {
            Uri uri = (Uri) objArr[index];
            // Assumes a Boolean and an IContentObserver sit right after the Uri. Any other layout
            // throws ClassCastException or ArrayIndexOutOfBoundsException.
            boolean booleanValue = (Boolean) objArr[index + 1];
            IContentObserver iContentObserver = (IContentObserver) objArr[index + 2];
            if (uri != null) {
                PackageManagerHelper packageManagerHelper = PackageManagerHelper.getInstance();
                String authority = uri.getAuthority();
                int userId = UserIdHelper.getUserId(packageManagerHelper);
                try {
                    z = packageManagerHelper.getService().isAppEnabled(0, userId, authority);
                } catch (Exception e) {
                    // Unless rethrowIfRuntime throws, a failed check leaves z false and the call
                    // falls through.
                    PackageManagerHelper.rethrowIfRuntime(e);
                }
                if (z) {
                    HookHolder hookHolder = (HookHolder) HookHolder.INSTANCE.get();
                    IBinder binder = iContentObserver.asBinder();
                    int remoteMode = AppEnvironment.getInstance().getRemoteMode();
                    try {
                        // If registration throws, the exception is swallowed and control reaches
                        // the argument rewrite below.
                        hookHolder.service.registerObserver(uri, booleanValue, binder, remoteMode, 22);
                        setResult(null);
                        return true;
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // For example, a five-argument call holding 0 at index 4 leaves with 22 there. Shorter
        // arrays are untouched.
        if (objArr.length >= 5 && objArr[4] instanceof Integer) {
            objArr[4] = 22;
        }
        // Casting to Object lets the instanceof check compile against this final class.
        return (Object) this instanceof NoOpMethodHandler;
    }
}
