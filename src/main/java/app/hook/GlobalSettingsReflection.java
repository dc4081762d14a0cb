/*
 * Exposes the static sNameValueCache field of Settings.Global as nameValueCache, bound by
 * ReflectionHelper when the class loads.
 */
package app.hook;

import android.provider.Settings;

public abstract class GlobalSettingsReflection {

    static {
        ReflectionHelper.bindStaticFields(GlobalSettingsReflection.class, Settings.Global.class);
    }

    @FieldAlias(name = "sNameValueCache")
    public static StaticFieldAccessor nameValueCache;
}
