/*
 * Extracts the ApplicationInfo, package name or ComponentName from whichever of a ResolveInfo's
 * activity, service or provider info is set. getPackageName builds on getApplicationInfo, and
 * getComponentName picks the field from a type code.
 */
package app.hook;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

public abstract class ResolveInfoUtils {
    public static ApplicationInfo getApplicationInfo(ResolveInfo resolveInfo) {
        if (resolveInfo == null) {
            return null;
        }
        // The checks run in the order activity, service, provider, so the first non-null one wins;
        // if all three are null, the result is null.
        if (resolveInfo.activityInfo != null) {
            return resolveInfo.activityInfo.applicationInfo;
        }
        if (resolveInfo.serviceInfo != null) {
            return resolveInfo.serviceInfo.applicationInfo;
        }
        if (resolveInfo.providerInfo != null) {
            return resolveInfo.providerInfo.applicationInfo;
        }
        return null;
    }

    // The package of the resolved component, or null when none is set.
    public static String getPackageName(ResolveInfo resolveInfo) {
        ApplicationInfo info = getApplicationInfo(resolveInfo);
        return info != null ? info.packageName : null;
    }

    /**
     * Types 1 and 2 both read activityInfo, 3 reads serviceInfo and 4 reads providerInfo. Any
     * other type, or a null field for the chosen type, returns null, and a non-ResolveInfo
     * argument fails the cast.
     */
    public static ComponentName getComponentName(int type, Object resolveInfo) {
        if (resolveInfo == null) {
            return null;
        }
        ResolveInfo info = (ResolveInfo) resolveInfo;
        switch (type) {
            case 1:
            case 2:
                return info.activityInfo != null ? new ComponentName(info.activityInfo.packageName, info.activityInfo.name) : null;
            case 3: // SERVICE
                // Example: type 3 with service package "com.example" and name "com.example.Svc"
                // gives ComponentName("com.example", "com.example.Svc").
                return info.serviceInfo != null ? new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name) : null;
            case 4: // PROVIDER
                return info.providerInfo != null ? new ComponentName(info.providerInfo.packageName, info.providerInfo.name) : null;
            default:
                return null;
        }
    }
}
