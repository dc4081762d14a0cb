package app.hook;

import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageDeleteObserver2;
import android.content.pm.VersionedPackage;

/**
 * deletePackageAsUser(packageName, versionCode, observer, userId, flags) and the versioned form:
 * a package of the space is removed from this user of the space and the observer hears 1
 * (deleted) or -1 (failed); other packages are left to the system.
 */
public final class PackageDeleteHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        String packageName = args[0] instanceof VersionedPackage ? ((VersionedPackage) args[0]).getPackageName() : (String) args[0];
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        if (!helper.isPackageAvailable(packageName)) {
            return;
        }
        int flags = (Integer) args[args.length - 1];
        int result;
        try {
            result = helper.getService().setProcessStateFromUser(UserIdHelper.getUserId(helper), flags, packageName);
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
            result = -1;
        }
        int legacyStatus = result == 1 ? 1 : -1;
        try {
            for (Object arg : args) {
                if (arg instanceof IPackageDeleteObserver2) {
                    ((IPackageDeleteObserver2) arg).onPackageDeleted(packageName, legacyStatus, null);
                } else if (arg instanceof IPackageDeleteObserver) {
                    ((IPackageDeleteObserver) arg).packageDeleted(packageName, legacyStatus);
                }
            }
        } catch (Exception e) {
            // A dead observer is not told.
        }
        request.reply(null);
    }
}
