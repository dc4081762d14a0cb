/*
 * Describes one app shown in the list: either an installed package, or a built-in web entry marked
 * by a fixed package name. Its label and icon are loaded from PackageManager when it is built. The
 * getters load them again lazily if they are still empty.
 */
package com.belvevia.android.network.model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.belvevia.android.R;
import com.belvevia.android.VmApplication;

import app.prefs.Prefs;

public class AppInfo {

    public PackageInfo pkg;
    public String appName;
    public Drawable icon;
    public int userId;
    public boolean isClone;
    public boolean isWhatsWeb;
    public int position;

    /**
     * Used for real packages. The label and icon are resolved right away from the given
     * PackageInfo and userId.
     */
    public AppInfo(PackageInfo pkg, int userId, boolean isClone) {
        this.pkg = pkg;
        this.userId = userId;
        this.isClone = isClone;
        initAppName();
        initIconDrawable();
    }

    /**
     * Builds the web entry. It sets the name and icon itself, and both init methods return early
     * for this package name, so these values are kept.
     */
    public AppInfo(int userId, boolean isClone) {
        pkg = new PackageInfo();
        pkg.packageName = "webxxx.com.whatsapp";
        this.userId = userId;
        this.isClone = isClone;
        this.isWhatsWeb = true;
        appName = "Whats Web";
        icon = VmApplication.instance.getDrawable(R.drawable.ic_whatsweb);

        initAppName();
        initIconDrawable();
    }

    private void initAppName()
    {
        if(TextUtils.equals(pkg.packageName, "webxxx.com.whatsapp"))
        {
            return;
        }

        PackageManager pm = VmApplication.instance.getPackageManager();
        try {
            // The host app uses its plain label. A clone first looks for a saved custom name keyed
            // by package and userId.
            if(!isClone)
            {
                //宿主
                appName = pkg.applicationInfo.loadLabel(pm).toString();
            }else
            {
                //分身
                String cName = Prefs.getString2("pkg_name_" + pkg.packageName + "_"+ userId, "file_install_package_name");
                if(TextUtils.isEmpty(cName))
                {
                    // With no custom name, the suffix is userId plus one. For example, userId 0
                    // yields "Label(1)".
                    appName = pkg.applicationInfo.loadLabel(pm) + "(" + (userId + 1) +")";
                }else
                {
                    appName = cName;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Returns the cached name, or retries initAppName when the name is null or empty. The result
     * can still be empty.
     */
    public String getAppName()
    {
        if(!TextUtils.isEmpty(appName))
        {
            return appName;
        }
        initAppName();
        return appName;
    }

    /**
     * Returns the cached icon, or retries loading it. The result may still be null.
     */
    public Drawable getIconDrawable()
    {
        if(icon != null)
        {
            return icon;
        }

        initIconDrawable();
        return icon;
    }

    /**
     * Looks the package up again by name with flags 0. If the package is not installed, the lookup
     * throws, the error is printed and icon stays unchanged.
     */
    public void initIconDrawable()
    {
        if(TextUtils.equals(pkg.packageName, "webxxx.com.whatsapp"))
        {
            return;
        }

        PackageManager pm = VmApplication.instance.getPackageManager();
        try
        {
            PackageInfo packageInfo = pm.getPackageInfo(pkg.packageName, 0);
            icon = packageInfo.applicationInfo.loadIcon(pm);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
