/*
 * Reads and writes the mCallingPackage field of the platform's reverse geocode request through a
 * field accessor bound at class load. When the accessor is null, the getter returns null and the
 * setter does nothing.
 */
package app.hook;

public abstract class ReverseGeocodeRequestAccess {
    public static final Class requestClass;

    @FieldAlias(name = "mCallingPackage")
    private static FieldAccessor callingPackage;

    static {
        // The bound request class is kept in requestClass.
        requestClass = ReflectionHelper.bindStaticFieldsByName(ReverseGeocodeRequestAccess.class, "android.location.provider.ReverseGeocodeRequest");
    }

    public static String getCallingPackage(Object obj) {
        FieldAccessor fieldAccessor = callingPackage;
        if (fieldAccessor != null) {
            return (String) fieldAccessor.get(obj);
        }
        return null;
    }

    public static void setCallingPackage(String str, Object obj) {
        FieldAccessor fieldAccessor = callingPackage;
        if (fieldAccessor != null) {
            fieldAccessor.set(obj, str);
        }
    }
}
