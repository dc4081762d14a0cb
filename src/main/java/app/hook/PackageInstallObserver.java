package app.hook;

import android.content.pm.IPackageInstallObserver2;

/**
 * Holds the callback that an install session reports its result to.
 */
public final class PackageInstallObserver {
    public final IPackageInstallObserver2 callback;

    public PackageInstallObserver(IPackageInstallObserver2 callback) {
        this.callback = callback;
    }
}
