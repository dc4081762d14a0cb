/*
 * Holds one IBinder and returns it unchanged from asBinder, so a raw binder can stand in for an
 * AssistantManager.
 */
package app.hook;

import android.os.IBinder;

public final class BinderWrapper implements AssistantManager {
    public final IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
