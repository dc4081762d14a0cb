package com.belvevia.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.belvevia.android.network.model.AppInfo;
import app.agreement.PackageChecker;
import app.prefs.Prefs;
import com.belvevia.android.receiver.AppInstallReceiver;
import com.belvevia.android.receiver.VappStateReceiver;
import com.belvevia.android.service.SpaceService;
import com.bradaria.android.utils.AppContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.pm.PackageInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lib.android.ads.mgr.AdManager;
import process.ActivityHelper;

/**
 * The application: holds the app lists the screens share and, in the app's own process, starts
 * the ads, the clone list loader, the package and virtual-app receivers and the space service.
 */
public class VmApplication extends Application {

    public static VmApplication instance;

    /** Host apps that can be cloned. */
    public List<AppInfo> installedApps = new ArrayList<>();
    /** Recommended host apps, listed first on the clone page. */
    public List<AppInfo> pendingApps = new ArrayList<>();
    /** The clones shown on the home page. */
    public List<AppInfo> cachedApps = new ArrayList<>();
    /** Told true once CloneListLoader has filled the lists. */
    public Function1<Boolean, Unit> listener;
    /** Screens told of a host package added (true) or removed (false), by screen name. */
    public Map<String, Function2<Boolean, String, Unit>> listeners = new HashMap<>();
    public Boolean isAppProcess;
    public int limit;
    public Map<String, WeakReference<Context>> appIndex = new HashMap<>();
    public WeakReference<Context> contextRef;

    public static VmApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.context = this;
        if (!getPackageName().equals(ActivityHelper.getProcessName(this))) {
            return;
        }
        // The first start is the install time that the ads' new-user windows count from.
        if (Prefs.getLong2("install_time", 0L) == 0L) {
            Prefs.putLong2(System.currentTimeMillis(), "install_time");
        }
        AdManager.getInstance().initSdks(this);
        new Thread(() -> new CloneListLoader(this).load()).start();

        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        registerReceiver(new AppInstallReceiver((added, packageName) -> {
            for (Function2<Boolean, String, Unit> l : new ArrayList<>(listeners.values())) {
                l.invoke(added, packageName);
            }
        }), packages);
        IntentFilter vapp = new IntentFilter("com.prirelia.multispace.app.RESUME_ACTIVITY");
        vapp.addAction("com.prirelia.multispace.app.FINISH_ACTIVITY");
        vapp.addAction("com.prirelia.multispace.app.ACTION_WHATSAPP_BLOCK_ACTIVITY");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(new VappStateReceiver(), vapp, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new VappStateReceiver(), vapp);
        }
        startService(new Intent(this, SpaceService.class).putExtra("startForeground", true));
    }

    /** The first user id that holds no clone of the package: the count of its clones when they fill 0..n-1. */
    public int countUserIds(String packageName) {
        int userId = 0;
        while (findClone(packageName, userId)) {
            userId++;
        }
        return userId;
    }

    private boolean findClone(String packageName, int userId) {
        for (AppInfo app : cachedApps) {
            if (app.userId == userId && app.pkg.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Files a host app that may be cloned (PackageChecker) under pendingApps when it is
     * recommended, else under installedApps, in place of any entry of the same package.
     */
    public void updateAppState(AppInfo app, List<PackageInfo> installed, List<String> recommended) {
        String name = app.pkg.packageName;
        for (List<AppInfo> list : java.util.Arrays.asList(installedApps, pendingApps)) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (name.equals(list.get(i).pkg.packageName)) {
                    list.remove(i);
                }
            }
        }
        if (PackageChecker.INSTANCE.isPackageAllowed(app.pkg, installed)) {
            (recommended != null && recommended.contains(name) ? pendingApps : installedApps).add(app);
        }
    }
}
