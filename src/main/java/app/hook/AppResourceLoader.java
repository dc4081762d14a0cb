package app.hook;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ComponentInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Loads labels and icons of the space's apps with the host's context. Labels are cached per request flags
 * and component until the locale changes.
 */
public final class AppResourceLoader {
    public static AppResourceLoader sInstance;
    public final Context context;
    public final HashMap<String, CharSequence> labelCache = new HashMap<>();

    public AppResourceLoader(Context context) {
        this.context = context;
        androidx.core.graphics.a_2.A(context, new LocaleChangeReceiver(this), new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    public static AppResourceLoader getInstance() {
        return sInstance;
    }

    /**
     * Null when the target has no label.
     */
    public final CharSequence getResolveLabel(int flags, ResolveInfo info) {
        ComponentInfo component = info.activityInfo != null ? info.activityInfo : info.serviceInfo != null ? info.serviceInfo : info.providerInfo;
        String key = flags + "/" + (component != null ? component.packageName + "/" + component.name : String.valueOf(info));
        synchronized (this.labelCache) {
            CharSequence label = this.labelCache.get(key);
            if (label == null) {
                label = info.loadLabel(this.context.getPackageManager());
                if (label != null) {
                    this.labelCache.put(key, label);
                }
            }
            return label;
        }
    }

    public final Drawable getResolveIcon(int flags, ResolveInfo info) {
        return info.loadIcon(this.context.getPackageManager());
    }
}
