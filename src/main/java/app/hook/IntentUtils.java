package app.hook;

import android.content.Intent;

public final class IntentUtils {
    private IntentUtils() {
    }

    // The package an intent is aimed at: its component's, else its explicit package, else null.
    public static String getTargetPackage(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() != null) {
            return intent.getComponent().getPackageName();
        }
        return intent.getPackage();
    }
}
