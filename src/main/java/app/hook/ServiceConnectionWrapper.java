/*
 * Lets an AccountRequest's connection receive binding callbacks through a ServiceConnectionStub.
 */
package app.hook;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Every callback is forwarded unchanged to the delegate request's connection; the delegate must not be null.
 */
public final class ServiceConnectionWrapper extends ServiceConnectionStub {

    /**
     * Fixed at construction, and each callback reads its connection field at the time of the call.
     */
    public final AccountRequest delegate;

    public ServiceConnectionWrapper(AccountRequest request) {
        delegate = request;
    }

    @Override
    public final void onBindingDied(ComponentName name) throws RemoteException {
        // A RemoteException thrown by the delegate's connection propagates to whoever made the
        // callback.
        delegate.connection.onBindingDied(name);
    }

    @Override
    public final void onNullBinding(ComponentName name) throws RemoteException {
        delegate.connection.onNullBinding(name);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) throws RemoteException {
        delegate.connection.onServiceConnected(name, binder);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) throws RemoteException {
        delegate.connection.onServiceDisconnected(name);
    }
}
