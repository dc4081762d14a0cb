/*
 * Binds the static INTERFACE_SINGLETON field of android.app.ActivityClient, by reflection, into
 * interfaceSingleton.
 */
package app.hook;

public abstract class ActivityClientHolder {
    static {
        ReflectionHelper.bindStaticFieldsByName(ActivityClientHolder.class, "android.app.ActivityClient");
    }

    @FieldAlias(name = "INTERFACE_SINGLETON")
    public static StaticFieldAccessor interfaceSingleton;
}
