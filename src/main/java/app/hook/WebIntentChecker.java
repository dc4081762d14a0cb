package app.hook;

import android.content.IntentFilter;

/**
 * Tells the filters that handle web links: VIEW, BROWSABLE, and only http or https schemes.
 */
public abstract class WebIntentChecker {
    public static boolean isWebIntent(IntentFilter filter) {
        return filter.handlesWebUris(true);
    }
}
