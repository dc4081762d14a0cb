package app.hook;

import android.app.IServiceConnection;

/**
 * One client connection to a service (a bindService call): its binding, the client's
 * IServiceConnection and the bind flags (bit 1 is Context.BIND_AUTO_CREATE).
 */
public final class ConnectionFlags {
    public final AppBindRecord binding;
    public final IServiceConnection conn;
    public final int flags;

    public ConnectionFlags(AppBindRecord binding, IServiceConnection conn, int flags) {
        this.binding = binding;
        this.conn = conn;
        this.flags = flags;
    }
}
