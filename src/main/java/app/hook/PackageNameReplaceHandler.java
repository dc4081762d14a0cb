package app.hook;

import android.text.TextUtils;

public final class PackageNameReplaceHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest i) {
        Object[] args = ((ReflectiveInvocation) i).args;
        if (args == null) {
            return;
        }
        AppEnvironment environment = AppEnvironment.getInstance();
        String packageName = environment.getEffectivePackageName();
        for (int z = 0; z < args.length; z++) {
            Object arg = args[z];
            if (arg instanceof String) {
                String pkg = (String) arg;
                boolean equals = TextUtils.equals(packageName, pkg);
                if (!equals) {
                    PackageManagerHelper packageManagerHelper = PackageManagerHelper.getInstance();
                    boolean available = packageManagerHelper.isPackageAvailable(pkg);
                    if (!available) {
                        boolean startsWith = pkg.contains(packageName + "/");
                        if (startsWith) {
                            args[z] = pkg.replace(packageName, AppEnvironment.getInstance().getOwnPackageName());
                        }
                    } else {
                        args[z] = AppEnvironment.getInstance().getOwnPackageName();
                    }
                } else {
                    args[z] = AppEnvironment.getInstance().getOwnPackageName();
                }
            }
        }
        if (BuildUtils.isSOrAbove()) {
            ReflectiveInvocation.replaceCallerArgs(args, false);
        }
        i.isCancelled();
    }
}
