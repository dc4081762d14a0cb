/*
 * Holds a reflective accessor for the mPermissionManager field of
 * android.app.ApplicationPackageManager, bound by field name when the class initializes.
 */
package app.hook;

public abstract class ApplicationPackageManagerRef
{
    @FieldAlias(name = "mPermissionManager")
    public static FieldAccessor 
        permissionManager;
    
    static 
    {
        ReflectionHelper.bindStaticFieldsByName(
            ApplicationPackageManagerRef
                .class,
            "android.app.ApplicationPackageManager");
    }
}
