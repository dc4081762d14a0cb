package app.hook;

import android.os.Handler;
import android.os.Looper;

abstract public class MainThreadHolder {
    public static String cachedName;
    // The main thread's handler (MainThreadExecutor posts to it).
    public static final Handler defaultExecutor;
    static {
        defaultExecutor = new Handler(Looper.getMainLooper());
    }
}
