package app.hook;

import android.os.IBinder;
import android.os.RemoteException;

public final class ExtensionBinderHelper {
    private ExtensionBinderHelper() {
    }

    // The real binder's extension, handed out unchanged.
    public static IBinder wrapExtension(IBinder binder) throws RemoteException {
        return binder.getExtension();
    }
}
