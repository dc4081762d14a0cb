/*
 * Binds asInterface to the static IBinder-taking asInterface method of IUsageStatsManager$Stub
 * when this class first loads.
 */
package app.hook;

import android.os.IBinder;

public abstract class UsageStatsManagerHolder {
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(UsageStatsManagerHolder.class, "android.app.usage.IUsageStatsManager$Stub");
    }
}
