package app.hook;

import android.content.pm.pkg.FrameworkPackageUserState;

/**
 * The user state that package parsing assumes from T on: FrameworkPackageUserState.DEFAULT.
 */
public final class PackageUserStateRef {
    public static final PackageUserStateRef defaultUserState = new PackageUserStateRef();

    public final Object getUserState() {
        return FrameworkPackageUserState.DEFAULT;
    }
}
