/*
 * Reads the PermissionGroupInfo held in the info field of PackageParser$PermissionGroup objects,
 * with class and field resolved by reflection when the class loads.
 */
package app.hook;

import android.content.pm.PermissionGroupInfo;

public abstract class PermissionGroupHolder {

    public static final Class permissionGroupClass;

    @FieldAlias(name = "info")
    public static FieldAccessor info;

    static {
        permissionGroupClass = ReflectionHelper
                .bindStaticFieldsByName(PermissionGroupHolder.class, "android.content.pm.PackageParser$PermissionGroup");
    }

    public static PermissionGroupInfo toPermissionGroupInfo(Object pg) {
        // Returns null if the class or field was not bound, or if the argument is not a
        // PermissionGroup, null included.
        if (permissionGroupClass != null && permissionGroupClass.isInstance(pg)) {
            FieldAccessor fieldAccessor = PermissionGroupHolder.info;
            if (fieldAccessor != null) {
                return (PermissionGroupInfo) fieldAccessor.get(pg);
            }
        }
        return null;
    }
}
