/*
 * Binds the static binderGetter by reflection, when this class loads, to a no-argument getBinder
 * method on the named class.
 */
package app.hook;

public abstract class ServiceManagerHolder {
    static {
        ReflectionHelper.bindStaticFieldsByName(ServiceManagerHolder.class, "android.os.Service");
    }

    @ClassRef(name = "getBinder", value = {})
    public static ReflectMethodWrapper binderGetter;
}
