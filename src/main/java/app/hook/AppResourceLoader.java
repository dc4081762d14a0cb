package app.hook;

import android.content.Context;

/**
 * Loads labels and icons of the space's apps with the host's context.
 */
public final class AppResourceLoader {
    public static AppResourceLoader sInstance;
    public final Context context;

    public AppResourceLoader(Context context) {
        this.context = context;
    }
}
