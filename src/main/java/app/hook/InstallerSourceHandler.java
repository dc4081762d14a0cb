package app.hook;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.text.TextUtils;

public final class InstallerSourceHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest i) {
        Object[] args = ((ReflectiveInvocation) i).args;
        String packageName = (String) args[0];
        if (!TextUtils.isEmpty(packageName) && PackageManagerHelper.getInstance().isPackageAvailable(packageName)) {
            PackageManagerHelper publisherHelper = PackageManagerHelper.getInstance();
            String targetPkgName = "com.android.vending";
            boolean isAvailable = publisherHelper.isPackageAvailable("com.android.vending");
            SigningInfo signingInfo = null;
            if (isAvailable) {
                PackageManagerHelper publisherHelper1 = PackageManagerHelper.getInstance();
                int userId = UserIdHelper.getUserId(publisherHelper1);
                PackageInfo packageInfo;
                try {
                    packageInfo = publisherHelper1.getService().getPackageInfo(userId, PackageManager.GET_SIGNING_CERTIFICATES, "com.android.vending");
                    PackageManagerHelper.fixPackageInfo(packageInfo);
                } catch (Exception e) {
                    PackageManagerHelper.rethrowIfRuntime(e);
                    packageInfo = null;
                }
                if (packageInfo != null && Build.VERSION.SDK_INT >= 28) {
                    signingInfo = packageInfo.signingInfo;
                }
            } else {
                targetPkgName = AppEnvironment.getInstance().getOwnPackageName();
            }
            i.reply(InstallSourceHook.newInstallSourceInfo(targetPkgName, signingInfo, targetPkgName, targetPkgName));
        }
    }
}
