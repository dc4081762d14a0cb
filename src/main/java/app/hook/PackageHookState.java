package app.hook;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;

public final class PackageHookState {
    public PackageSetting settings;
    public ApplicationInfo applicationInfo;
    public final ArrayList activities;
    public final ArrayList services;
    public final ArrayList providers;
    public final ArrayList receivers;
    public final ArrayList permissions;
    public final ArrayList permissionGroups;
    public final PackageInfoBuilder hookInfo;
    public final String packageName;
    public final int userId;

    public PackageHookState(PackageInfoBuilder setting, String packageName) {
        this.activities = new ArrayList(0);
        this.services = new ArrayList(0);
        this.providers = new ArrayList(0);
        this.receivers = new ArrayList(0);
        this.permissions = new ArrayList(0);
        this.permissionGroups = new ArrayList(0);
        this.hookInfo = setting;
        this.packageName = packageName;
        this.userId = setting.environment.userId;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
