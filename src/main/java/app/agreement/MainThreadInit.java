/*
 * On class load, fetches the main looper's thread and creates a main-looper Handler, keeping
 * neither.
 */
package app.agreement;

import android.os.Handler;
import android.os.Looper;

public class MainThreadInit {

    static {
        Looper.getMainLooper().getThread();

        new Handler(Looper.getMainLooper());
    }
}
