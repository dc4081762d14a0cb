package app.hook;

import android.content.pm.PermissionGroupInfo;

public final class PermissionGroupWrapper extends ComponentRecord {
    public final PermissionGroupInfo info;

    public PermissionGroupWrapper(PackageHookState packageDetails, Object delegate) {
        super(packageDetails, delegate);
        info = PermissionGroupHolder.toPermissionGroupInfo(delegate);
    }

    @Override
    public final String toString() {
        return "PermissionGroup{info=" + info + '}';
    }
}
