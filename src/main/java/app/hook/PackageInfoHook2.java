package app.hook;

import android.content.pm.PackageInfo;
import android.os.Parcelable;

public final class PackageInfoHook2 extends HookBase {
    @Override
    public final void afterInvoke(Object[] args, Object result) {
        if (result instanceof Parcelable) {
            int status = (Integer) WebViewResponseHelper.statusField.get(result);
            if (status == 0 || status == 3) {
                FieldAccessor packageInfoField = WebViewResponseHelper.packageInfoField;
                PackageInfo info;
                if (packageInfoField != null) {
                    info = (PackageInfo) packageInfoField.get(result);
                } else {
                    info = null;
                }
                if (info != null) {
                    String packageName = info.packageName;
                    PackageFilter.packageNames.add(packageName);
                }
            }
        }
    }
}
