package app.hook;

import android.os.Process;

/**
 * getPackagesForUid(uid): the host's uid, which every clone process runs under, names the clone's
 * package; a uid of the space names its packages; the system answers for the others.
 */
public final class PackageListHandler extends RequestInterceptor {
    public final PackageManagerHook owner;

    public PackageListHandler(PackageManagerHook owner) {
        this.owner = owner;
    }

    @Override
    public final void handleCall(CallbackRequest request) {
        int uid = (Integer) ((ReflectiveInvocation) request).args[0];
        AppEnvironment environment = AppEnvironment.getInstance();
        if (uid == Process.myUid()) {
            request.reply(new String[]{environment.getEffectivePackageName()});
            return;
        }
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        String[] packages;
        try {
            // The service matches the uid built from this user and each package's app id.
            packages = helper.getService().getPackagesForUid(UserIdHelper.getUserId(helper), uid, null);
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
            packages = null;
        }
        if (!ObjectUtils2.isEmptyArray(packages)) {
            request.reply(packages);
        }
    }
}
