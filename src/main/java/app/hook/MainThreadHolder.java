package app.hook;

import android.os.Handler;
import android.os.Looper;

abstract public class MainThreadHolder {
    public static String cachedName;
    static {
        // The Handler is discarded. Only the main looper is touched when the class loads.
        new Handler(Looper.getMainLooper());
    }
}
