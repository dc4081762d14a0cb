package app.hook;

import android.os.IBinder;

/**
 * Turns a binder from getAppTasks into the hidden android.app.IAppTask interface.
 */
public abstract class AppTaskStubHolder {
    public static Object asAppTaskInterface(IBinder binder) {
        return android.app.IAppTask.Stub.asInterface(binder);
    }
}
