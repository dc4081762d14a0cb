package app.hook;

import android.content.Context;

import java.util.HashMap;

/**
 * Process-wide sync settings, made once from the application context; statusMap holds the sync
 * states.
 */
public final class SyncConfig {
    public static final HashMap statusMap = new HashMap();
    public static SyncConfig instance;
    public final Context context;

    public SyncConfig(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SyncConfig(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static SyncConfig getInstance() {
        return instance;
    }
}
