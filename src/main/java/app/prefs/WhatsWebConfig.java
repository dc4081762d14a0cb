/*
 * Returns the stored key_whats_web_enable flag, which defaults to false, and always returns false
 * below API level 28.
 */
package app.prefs;

import android.os.Build;

public class WhatsWebConfig {
    public static boolean isWhatsWebEnabled() {
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        return Prefs.getBoolean2("key_whats_web_enable", false);
    }
}
