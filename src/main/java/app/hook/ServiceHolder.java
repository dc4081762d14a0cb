package app.hook;

import android.content.Context;

/**
 * The config must be initialised with the context before its instance is read.
 */
public final class ServiceHolder {

    public final SyncConfig manager;

    public ServiceHolder(Context context) {
        SyncConfig.init(context);
        this.manager = SyncConfig.getInstance();
    }
}
