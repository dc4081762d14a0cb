/*
 * Answers an intercepted call that carries a Uri when the activity service reports a state other
 * than -1 for the Uri's authority under the current remote mode. A state of 1 means the type is
 * read through an unstable provider client; any other state other than -1 gives a null type.
 */
package app.hook;

import android.content.ContentProviderClient;
import android.net.Uri;
import android.os.RemoteException;

import java.lang.reflect.Method;

public final class ContentProviderTypeHandler extends HookBase {
    @Override
    public final boolean beforeInvoke(Object proxy, Method method, Object[] args) throws RemoteException {
        // Only the first Uri argument is used; when none is found the method goes straight to the
        // final return.
        int indexOfInstance = ObjectUtils2.indexOfInstance(args, Uri.class, 0);
        if (indexOfInstance >= 0) {
            Uri uri = (Uri) args[indexOfInstance];
            String authority = uri.getAuthority();
            int targetUserId = AppEnvironment.getInstance().getRemoteMode();
            ActivityHelper helper = ActivityHelper.getInstance();
            int access;
            try {
                access = helper.service.isProviderRunning(targetUserId, authority);
            } catch (RemoteException e) {
                ActivityHelper.handleRemoteException(e);
                // A failed remote query is treated like -1, so no result is set.
                access = -1;
            }
            if (access != -1) {
                ContentProviderClient client;
                String type;
                if (access == 1 && (client = AppEnvironment.getInstance().context.getContentResolver()
                        .acquireUnstableContentProviderClient(authority)) != null) {
                    try {
                        type = client.getType(uri);
                    } finally {
                        // The client is released in finally, so it is freed even when getType
                        // throws.
                        client.release();
                    }
                } else {
                    type = null;
                }
                setResult(type);
                return true;
            }
        }
        return (Object) this instanceof NoOpMethodHandler;
    }
}
