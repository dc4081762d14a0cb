package app.hook;

import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The permissions and permission groups that the packages in the space declare. A declaration
 * counts only while its package is still in packageStates, the package service's map and lock.
 */
public final class PermissionRegistry {
    public final HashMap packageStates;
    public final HashMap<String, PermissionWrapper> permissions = new HashMap<>();
    public final HashMap<String, PermissionGroupWrapper> permissionGroups = new HashMap<>();

    public PermissionRegistry(HashMap packageStates) {
        this.packageStates = packageStates;
    }

    public final void addPermissions(PackageHookState state) {
        for (Object object : state.permissions) {
            PermissionWrapper permission = (PermissionWrapper) object;
            if (permission.permissionInfo != null) {
                this.permissions.put(permission.permissionInfo.name, permission);
            }
        }
        for (Object object : state.permissionGroups) {
            PermissionGroupWrapper group = (PermissionGroupWrapper) object;
            if (group.info != null) {
                this.permissionGroups.put(group.info.name, group);
            }
        }
    }

    private boolean isInstalled(ComponentRecord record) {
        return record != null && this.packageStates.get(record.packageBuilder.packageName) == record.packageBuilder;
    }

    public final PermissionWrapper findPermission(String name) {
        PermissionWrapper permission = this.permissions.get(name);
        return isInstalled(permission) ? permission : null;
    }

    public final PermissionGroupWrapper findPermissionGroup(String name) {
        PermissionGroupWrapper group = this.permissionGroups.get(name);
        return isInstalled(group) ? group : null;
    }

    /**
     * With 0x80 (GET_META_DATA) the groups are copies that carry their meta-data.
     */
    public final ArrayList getAllPermissionGroups(int flags) {
        ArrayList<PermissionGroupInfo> result = new ArrayList<>();
        for (PermissionGroupWrapper group : this.permissionGroups.values()) {
            if (isInstalled(group)) {
                PermissionGroupInfo info = group.info;
                if ((flags & 0x80) != 0) {
                    info = new PermissionGroupInfo(info);
                    info.metaData = group.metaData;
                }
                result.add(info);
            }
        }
        return result;
    }

    /**
     * The permissions of a group; a null group gives those declared without one.
     */
    public final ArrayList queryPermissions(int flags, String group) {
        ArrayList<PermissionInfo> result = new ArrayList<>();
        for (PermissionWrapper permission : this.permissions.values()) {
            if (isInstalled(permission) && TextUtils.equals(permission.permissionInfo.group, group)) {
                PermissionInfo info = permission.permissionInfo;
                if ((flags & 0x80) != 0) {
                    info = new PermissionInfo(info);
                    info.metaData = permission.metaData;
                }
                result.add(info);
            }
        }
        return result;
    }
}
