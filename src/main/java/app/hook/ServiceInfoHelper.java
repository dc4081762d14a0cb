package app.hook;

/**
 * Reads the info field of the hidden PackageParser service class.
 */
public abstract class ServiceInfoHelper {

    public static final Class serviceClass = ReflectionHelper.bindStaticFieldsByName(ServiceInfoHelper.class, "android.content.pm.PackageParser$Service");
    @FieldAlias(name = "info")
    public static FieldAccessor info;

    public static Object getServiceInfo(Object obj) {
        // Returns null when the class or field is missing, or when obj is another type.
        return (serviceClass == null || info == null || !serviceClass.isInstance(obj)) ? null : info.get(obj);
    }

}
