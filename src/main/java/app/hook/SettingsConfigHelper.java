/*
 * Binds getString on Settings.Config once at class load. getConfigString then invokes it with the
 * given resolver and name, or returns null when the method was not found.
 */
package app.hook;

import android.content.ContentResolver;

abstract public class SettingsConfigHelper {
    @ClassRef(name = "getString", value = {})
    private static ReflectMethodWrapper method;

    static {
        ReflectionHelper.bindStaticFieldsByName(SettingsConfigHelper.class, "android.provider.Settings$Config");
    }

    public static Object getConfigString(ContentResolver contentResolver, String str) {
        return method != null ? method.invokeMethod(contentResolver, new Object[]{str}) : null;
    }
}
