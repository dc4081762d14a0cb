package app.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * A bind made in this process for a remote listener (AppThreadImpl bindIntent): each connection
 * callback is passed on to the listener. Failures of the listener's process are dropped.
 */
public final class ServiceConnectionProxy implements ServiceConnection {
    public final Intent intent;
    public final ServiceConnectionListener listener;

    public ServiceConnectionProxy(Intent intent, ServiceConnectionListener listener) {
        this.intent = intent;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            listener.onServiceConnected(name, service);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        try {
            listener.onServiceDisconnected(name);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        try {
            listener.onBindingDied(name);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onNullBinding(ComponentName name) {
        try {
            listener.onNullBinding(name);
        } catch (Exception ignored) {
        }
    }
}
