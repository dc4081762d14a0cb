package app.hook;

import android.content.pm.ProviderInfo;

/**
 * Reads the provider info of the framework's android.app.ContentProviderHolder (Oreo and above).
 */
public abstract class ContentProviderHolderHelper {
    public static ProviderInfo getProviderInfo(Object holder) {
        return ((android.app.ContentProviderHolder) holder).info;
    }
}
