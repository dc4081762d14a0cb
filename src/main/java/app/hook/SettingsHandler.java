package app.hook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Writes a user's settings (message 1, arg1 = user id) on the settings thread.
 */
public final class SettingsHandler extends Handler {
    public final SettingsCache cache;

    public SettingsHandler(SettingsCache cache, Looper looper) {
        super(looper);
        this.cache = cache;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            cache.saveSettings(msg.arg1);
        }
    }
}
