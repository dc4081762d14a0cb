package app.hook;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;

public final class PackageHookState {
    public PackageSetting settings;
    public ApplicationInfo applicationInfo;
    public final ArrayList beforeHooks;
    public final ArrayList afterHooks;
    public final ArrayList replaceHooks;
    public final ArrayList initHooks;
    public final ArrayList failHooks;
    public final ArrayList removeHooks;
    public final PackageInfoBuilder hookInfo;
    public final String packageName;
    public final int userId;

    public PackageHookState(PackageInfoBuilder setting, String packageName) {
        this.beforeHooks = new ArrayList(0);
        this.afterHooks = new ArrayList(0);
        this.replaceHooks = new ArrayList(0);
        this.initHooks = new ArrayList(0);
        this.failHooks = new ArrayList(0);
        this.removeHooks = new ArrayList(0);
        this.hookInfo = setting;
        this.packageName = packageName;
        this.userId = setting.user.getUserId();
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
