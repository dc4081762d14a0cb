/*
 * Reads packageName, splitName and versionCode from a PackageParser$ApkLite object through
 * reflectively bound fields. The getters treat a null accessor as an unbound field: the string
 * getters then return null instead of reading.
 */
package app.hook;

public abstract class ApkLiteAccessor {
    @FieldAlias(name = "packageName")
    private static FieldAccessor packageNameField;
    @FieldAlias(name = "splitName")
    private static FieldAccessor splitNameField;
    @FieldAlias(name = "versionCode")
    private static FieldAccessor versionCodeField;

    static {
        // Binding runs once, when the class loads, against the class named by this string; any
        // field left unbound stays null.
        ReflectionHelper.bindStaticFieldsByName(ApkLiteAccessor.class, "android.content.pm.PackageParser$ApkLite");
    }

    public static void getVersionCode(Object obj) throws IllegalAccessException {
        Integer num = null;
        FieldAccessor fieldAccessor = versionCodeField;
        if (fieldAccessor != null) {
            num = (Integer) fieldAccessor.field.get(obj);
        }
        if (Integer.class.isInstance(num)) {
            num.intValue();
        }
    }

    public static String getPackageName(Object obj) throws IllegalAccessException {
        FieldAccessor fieldAccessor = packageNameField;
        if (fieldAccessor != null) {
            // This is a raw Field read, so passing a non-null object of another class throws
            // IllegalArgumentException.
            return (String) fieldAccessor.field.get(obj);
        }
        return null;
    }

    public static String getSplitName(Object obj) throws IllegalAccessException {
        FieldAccessor fieldAccessor = splitNameField;
        if (fieldAccessor != null) {
            return (String) fieldAccessor.field.get(obj);
        }
        return null;
    }
}
