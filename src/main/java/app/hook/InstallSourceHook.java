package app.hook;

import android.content.pm.InstallSourceInfo;
import android.content.pm.SigningInfo;

/**
 * Builds the InstallSourceInfo that getInstallSourceInfo answers for a clone's package.
 */
public final class InstallSourceHook {
    private InstallSourceHook() {
    }

    public static InstallSourceInfo newInstallSourceInfo(String initiatingPackageName, SigningInfo initiatingPackageSigningInfo, String originatingPackageName, String installingPackageName) {
        return new InstallSourceInfo(initiatingPackageName, initiatingPackageSigningInfo, originatingPackageName, installingPackageName);
    }
}
