package app.hook;

import android.content.pm.PackageParser;
import android.content.pm.PermissionInfo;

/**
 * A permission that a package in the space declares.
 */
public final class PermissionWrapper extends ComponentRecord {
    public final PermissionInfo permissionInfo;

    public PermissionWrapper(PackageHookState packageBuilder, Object permission) {
        super(packageBuilder, permission);
        this.permissionInfo = permission instanceof PackageParser.Permission ? ((PackageParser.Permission) permission).info : null;
    }
}
