package app.hook;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * Every callback is forwarded unchanged to the delegate, which must not be null.
 */
public final class ServiceConnectionWrapper extends ServiceConnectionStub {

    public final AccountRequest delegate;

    public ServiceConnectionWrapper(AccountRequest request) {
        delegate = request;
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        delegate.onBindingDied(name);
    }

    @Override
    public final void onNullBinding(ComponentName name) {
        delegate.onNullBinding(name);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        delegate.onServiceConnected(name, binder);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        delegate.onServiceDisconnected(name);
    }
}
