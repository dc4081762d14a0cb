/*
 * Keeps its own registry of installed guest packages and answers package-manager queries from it.
 * Installs copy or move APK files into app storage, parse them, copy native libraries and register
 * the package's components and permissions under the packageStates lock. Uninstalls and data
 * clearing reverse those steps. Each change is reported to change listeners, to remote observers,
 * to a fixed set of packages as PACKAGE_ADDED or PACKAGE_REMOVED broadcasts, and to a provider
 * callback on the host. attachContext must run first: it builds the helpers and posts initialize
 * to a handler thread, and initialize reads the saved settings before it opens readyCondition.
 */
package app.hook;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mbridge.msdk.playercommon.exoplayer2.util.a_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The monitor of packageStates guards the package maps, the component resolver and the permission
 * registry in most methods here. Java monitors are reentrant, so a method holding the lock may
 * call another one that takes it again on the same thread. This is how installPackageInternal runs
 * from inside handlePackageListChanges.
 */
public final class ContainerPackageService extends PackageManagerStub {
    /**
     * Process-wide holder for the service. getInstance casts whatever it returns, so the factory
     * must produce this class.
     */
    public static final ContainerPackageServiceFactory sServiceHolder = new ContainerPackageServiceFactory();
    /**
     * Orders providers by descending initOrder. getPackagesList uses it.
     */
    public static final Comparator<ProviderInfo> INIT_ORDER_COMPARATOR = ContainerPackageService::compareInitOrder;
    /**
     * Set by initialize to the first of two platform installer package names that resolves on the
     * device, or null. Installs that are not alone installs record it as their installer.
     */
    public String installerPackageName;
    public VirtualUserRegistry userInfoProvider;
    public PackageManager packageManager;
    /**
     * Set in attachContext to three fixed package names. Only these packages receive the
     * PACKAGE_ADDED and PACKAGE_REMOVED broadcasts.
     */
    public List<String> trustedPackages;
    /**
     * Runs initialize, the installs queued by setProcessState, and the delayed message 14 that
     * setComponentState and setPackageEnabled queue.
     */
    public ThreadPriorityHandler handler;
    /**
     * Its appIdCounter gives an app id to each package installed for the first time.
     */
    public SyncSettings sessionIdAllocator;
    public Context context;
    public PackageChangeReceiver packageReceiver;
    public ResolverConfig componentResolver;
    public PermissionRegistry permissionRegistry;
    public HandlerThread handlerThread;
    /**
     * Also hands out temporary session ids for alone installs, and getBinder returns it.
     */
    public PackageInstallerService installSessionIds;
    /**
     * Host package name with an empty class name.
     */
    public ComponentName hostComponent;
    /**
     * Guarded by its own monitor, not by packageStates. addChangeListener never adds the same
     * listener twice.
     */
    public final ArrayList<ChangeListener> changeListeners = new ArrayList<>();
    /**
     * Remote package observers. Every broadcast over this list pairs beginBroadcast with
     * finishBroadcast.
     */
    public final RemoteCallbackList packageObservers = new RemoteCallbackList<>();
    /**
     * Maps a package name to its hook state. Its monitor is the main lock of the class.
     */
    public final HashMap<String, PackageHookState> packageStates = new HashMap<>();
    /**
     * Keyed by app id, not by full uid. isKnownPackage scans it for shell package names.
     */
    public final SparseArray<PackageSetting> packageStatesByUid = new SparseArray<>();
    /**
     * Holds the settings of clone installs whose host package is gone (see
     * handlePackageListChanges). getPackageStateLocked and the data-clearing checkPermission still
     * find them here. Installing the package again removes the entry.
     */
    public final HashMap<String, PackageSetting> disabledPackages = new HashMap<>();
    public final PackageSyncHandler notifier = new PackageSyncHandler(this);
    public final ConditionVariable readyCondition = new ConditionVariable(false);
    /**
     * The constructor sets this to true and nothing here changes it, so the supportsMultiUser
     * tests in the provider and service lookups always pass.
     */
    public final boolean supportsMultiUser;
    /**
     * Permissions requested by the host manifest. initialize refills this set.
     */
    public final HashSet<String> requestedPermissions;

    /**
     * Static entry used by the handler lambda in setProcessState. It starts an install of s for
     * user n with no file descriptors.
     */
    public static void notifyPackageChange(final ContainerPackageService containerPackageService, final int n, final String s) {
        containerPackageService.openPackageFd(n, s);
    }

    /**
     * Returns the shared instance from sServiceHolder.
     */
    public static ContainerPackageService getInstance() {
        return (ContainerPackageService) ContainerPackageService.sServiceHolder.get();
    }

    public ContainerPackageService() {
        this.supportsMultiUser = true;
        // Initial capacity 20; initialize fills the set.
        this.requestedPermissions = new HashSet<>(20);
    }

    /**
     * Passes 0 and no file descriptors to openFd, so the install works from the name or path in s.
     */
    private void openPackageFd(final int n, final String s) {
        this.openFd(n, s, 0, null);
    }

    /**
     * Must run after attachContext, because it uses context and packageManager set there;
     * attachContext posts it to the handler thread. readSettings runs before readyCondition opens,
     * so a thread waiting in shutdown resumes only after the settings have been read.
     */
    public final void initialize() {
        this.notifier.readSettings();
        this.readyCondition.open();

        // The receiver listens for PACKAGE_REPLACED and PACKAGE_REMOVED. The filter needs the
        // "package" data scheme, because those broadcasts carry a package: URI.
        this.packageReceiver = new PackageChangeReceiver(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addDataScheme("package");
        // Android 13 and later register through a separate helper. Older releases use the plain
        // registerReceiver call.
        if (BuildUtils.isTiramisuOrAbove()) {
            androidx.core.graphics.a_2.A(this.context, this.packageReceiver, filter);
        } else {
            this.context.registerReceiver(this.packageReceiver, filter);
        }
        // The first installer package that resolves wins. Flag 0 asks for no optional PackageInfo
        // fields.
        PackageInfo packageInfo = PackageManagerReflect.getPackageInfo(0, this.packageManager, "com.google.android.packageinstaller");

        if (packageInfo == null) {
            packageInfo = PackageManagerReflect.getPackageInfo(0, this.packageManager, "com.android.packageinstaller");
        }

        if (packageInfo != null) {
            this.installerPackageName = packageInfo.packageName;
        } else {
            this.installerPackageName = null;
        }

        // Cleared first so a repeated call keeps no permissions from an earlier read.
        this.requestedPermissions.clear();
        final String packageName = this.context.getPackageName();
        // 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions in the result.
        final PackageInfo packageInfo2 = PackageManagerReflect.getPackageInfo(4096, this.packageManager, packageName);

        if (packageInfo2 != null && !ObjectUtils2.isEmptyArray(packageInfo2.requestedPermissions)) {
            Collections.addAll(this.requestedPermissions, packageInfo2.requestedPermissions);
        }
    }

    @Override
    public final int[] getProcessIds() {
        synchronized (this.packageStates) {
            final ArrayList users = this.userInfoProvider.getUsers();
            final int[] array = new int[users.size()];
            for (int i = 0; i < users.size(); ++i) {
                array[i] = ((VirtualUser) users.get(i)).userId;
            }
            return array;
        }
    }

    /**
     * Returns the full uid of package s for user n. It returns -1 when the package is unknown, has
     * no settings, or is not installed for that user.
     */
    public final int getUidForPackage(final int n, final String s) {
        synchronized (this.packageStates) {
            final PackageHookState state = this.packageStates.get(s);
            if (state != null) {
                final PackageSetting settings = state.settings;
                if (settings != null && settings.getUserState(n).installed) {
                    return UidUtils.buildUid(n, state.settings.appId);
                }
            }
            return -1;
        }
    }

    @Override
    public final String[] getPackagesForUid(final int n, final int n2, final String s) {
        final ArrayList<String> list = new ArrayList<>();
        synchronized (this.packageStates) {
            for (final String next : this.packageStates.keySet()) {
                final PackageHookState state = this.packageStates.get(next);
                if (state != null && state.settings != null && UidUtils.buildUid(n, state.settings.appId) == n2) {
                    list.add(state.packageName);
                }
            }
        }
        // No match gives an empty array, not null.
        return list.toArray(EmptyArrays.EMPTY_STRINGS);
    }

    /**
     * Falls back to disabledPackages when the live state has no settings, so a clone whose host
     * app is gone is still found. It returns null when the package is not installed for user n or
     * is hidden for that user.
     */
    public final PackageSetting getPackageStateLocked(final int n, final String s) {
        synchronized (this.packageStates) {
            final PackageHookState packageHookState = this.packageStates.get(s);
            final PackageSetting disabledSetting = this.disabledPackages.get(s);
            PackageSetting settings;
            if (packageHookState != null && packageHookState.settings != null) {
                settings = packageHookState.settings;
            } else if (disabledSetting == null) {
                return null;
            } else {
                settings = disabledSetting;
            }
            if (settings.getUserState(n).installed && !settings.getUserState(n).hidden) {
                return settings;
            }
            return null;
        }
    }

    @Override
    public final ArrayList getRunningTasks(final int n, final int n2) {
        final ArrayList list = new ArrayList<>();
        try {
            synchronized (this.packageStates) {
                for (final String next : this.packageStates.keySet()) {
                    final PackageHookState state = this.packageStates.get(next);
                    if (state != null && state.settings != null && state.settings.getUserState(n2).installed && state.hookInfo != null) {
                        list.add(state.hookInfo.getApplicationInfo(n, n2));
                    }
                }
                return list;
            }
        } catch (Exception ex) {
            // sneakyThrow rethrows the caught exception unchanged. The throw null after it is
            // never reached and only ends that path.
            ExceptionUtils.sneakyThrow(ex);
            throw null;
        }
    }

    /**
     * Callers hold the packageStates lock. It removes the package from the three maps and from the
     * resolver, then deletes its data. The assistant process does the deletion when the install
     * requested it; otherwise the app data directory is deleted here. n and n2 only go into the
     * assistant bundle.
     */
    public final void removePackageStateLocked(final PackageSetting e, final int n, final String s, final int n2) {
        this.packageStatesByUid.remove(e.appId);
        this.disabledPackages.remove(s);
        if (e.pendingState != null) {
            this.componentResolver.removeRecords(e.pendingState);
        }
        this.packageStates.remove(s);
        final InstallSource installSource = e.installSource;
        if (installSource.requestAssistant) {
            final Bundle bundle = new Bundle();
            bundle.putString("name", s);
            bundle.putInt("userid", n);
            bundle.putInt("flags", n2);
            AssistantLauncher.startAssistantProcess(installSource.shellPackageName, "assistant_arg_destroy_data", bundle);
        } else {
            FileUtils.deleteRecursively(StoragePaths.getAppDataDir(s));
        }
    }

    /**
     * Takes a full uid. Dividing by 100000, the platform's per-user uid range, gives the user id:
     * 1010123 / 100000 = 10. When nothing matches it returns null, not an empty array.
     */
    public final String[] getPackagesForUserId(final int n) {
        final int n2 = n / 100000;
        List<String> list = null;
        synchronized (this.packageStates) {
            for (final Map.Entry<String, PackageHookState> entry : this.packageStates.entrySet()) {
                final PackageHookState state = entry.getValue();
                if (state != null && state.settings != null && state.settings.getUserState(n2).installed) {
                    if (UidUtils.buildUid(n2, state.settings.appId) == n) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(entry.getKey());
                    }
                }
            }
        }
        String[] array;
        if (list != null) {
            array = list.toArray(EmptyArrays.EMPTY_STRINGS);
        } else {
            array = null;
        }
        return array;
    }

    @Override
    public final int checkPermission(final int n, final int n2, final String s) {
        PackageSetting settings;
        synchronized (this.packageStates) {
            final PackageHookState state = this.packageStates.get(s);
            if (state != null) {
                settings = state.settings;
            } else {
                settings = null;
            }
            if (settings == null) {
                settings = this.disabledPackages.get(s);
            }
        }
        if (settings == null) {
            return -2;
        }
        // n2 & ~1 clears bit 0, so 3 becomes 2. The uninstall paths set this bit instead, which
        // separates clearing data from an uninstall.
        deletePackageData(settings, n, s, n2 & ~1);
        this.dispatchPackageChanged(64, n, s);
        return 1;
    }

    /**
     * Tells every observer, then the trusted packages, then the host's provider callback that
     * package s was removed for user n. Each observer gets transaction 2 with the name, 1,
     * "success" and the user id.
     */
    public final void notifyPackageRemoved(final int n, final String s) throws RemoteException {
        // Walks backwards over the snapshot that beginBroadcast returns. finishBroadcast below
        // must follow it even if no observer was reached.
        for (int i = this.packageObservers.beginBroadcast() - 1; i >= 0; --i) {
            final BinderWrapper2 observer = (BinderWrapper2) this.packageObservers.getBroadcastItem(i);
            final Parcel parcel = Parcel.obtain();
            try {
                parcel.writeInterfaceToken("com.container.lvms.core.IPackageObserver");
                parcel.writeString(s);
                parcel.writeInt(1);
                parcel.writeString("success");
                parcel.writeInt(n);
                // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait for the observer. A
                // dead observer throws, which is caught below.
                observer.binder.transact(2, parcel, null, 1);
            } catch (RemoteException e) {
                // An observer whose process has died is skipped.
            } finally {
                parcel.recycle();
            }
        }
        this.packageObservers.finishBroadcast();
        // Only the trusted packages receive this PACKAGE_REMOVED intent, and it is sent to user n.
        ActivityServiceImpl.getInstance().broadcastToPackages(this.trustedPackages, new Intent("android.intent.action.PACKAGE_REMOVED", Uri.fromParts("package", s, null)), n);

        PackageEventReporter.sHolder.get();
        // Same bundle keys as the install callback, with callback_event_cmd 2 for a removal. A
        // failing call is ignored.
        final Bundle bundle = new Bundle();
        bundle.putInt("callback_event_cmd", 2);
        bundle.putString("key_package_name", s);
        bundle.putInt("key_package_return_code", 1);
        bundle.putString("key_package_msg", "success");
        bundle.putInt("key_package_userid", n);
        bundle.putParcelable("key_package_extras", null);
        final Context hostContext = AppEnvironment.getInstance().context;
        final String authority = androidx.activity.a_2.z(hostContext.getPackageName(), ":com.gdy.sdk.GDYPA");
        final BridgeClient providerCall = new BridgeClient(hostContext, authority, false);
        try {
            providerCall.call("callback_method_name", null, bundle);
        } catch (Exception e) {
            // The callback is best effort.
        }
    }

    @Override
    public final int getUidFlags(final int n, final int n2, final String s) {
        FileUtils.deleteRecursively(FileUtils.ensureDirectory(new File(StoragePaths.getUserFile(n, s), "cache"), false));
        // 删除内部存储的 code_cache
        FileUtils.deleteRecursively(FileUtils.ensureDirectory(new File(StoragePaths.getUserFile(n, s), "code_cache"), false));

        // 删除外部存储的 cache
        File userRoot = FileUtils.ensureDirectory(new File(new File(new File(StoragePaths.externalDir, "gdy"), "/storage/emulated"), String.valueOf(n)), false);
        File dataDir = FileUtils.ensureDirectory(new File(userRoot, "/Android/data"), false);
        File packageDir = FileUtils.ensureDirectory(new File(dataDir, s), false);
        FileUtils.deleteRecursively(FileUtils.ensureDirectory(new File(packageDir, "cache"), false));
        // 删除外部存储的 code_cache
        userRoot = FileUtils.ensureDirectory(new File(new File(new File(StoragePaths.externalDir, "gdy"), "/storage/emulated"), String.valueOf(n)), false);
        dataDir = FileUtils.ensureDirectory(new File(userRoot, "/Android/data"), false);
        packageDir = FileUtils.ensureDirectory(new File(dataDir, s), false);
        FileUtils.deleteRecursively(FileUtils.ensureDirectory(new File(packageDir, "code_cache"), false));
        return 1;
    }

    /**
     * getReceiverInfo uses this method. Unlike getActivityInfo, it finds the record with
     * getActivityRecord and does not check that the package is installed for user n2. It only
     * requires that user to be running.
     */
    public final ActivityInfo getActivityInfoInternal(final ComponentName componentName, final int n, final int n2) {
        if (!this.userInfoProvider.isUserRunning(n2)) {
            return null;
        }
        // The direct-boot bits added here reach fillApplicationInfo along with the caller's flags.
        final int flags = adjustMatchFlags(n, n2);
        synchronized (this.packageStates) {
            final ActivityInfoWrapper activityRecord = this.componentResolver.getActivityRecord(componentName);
            if (activityRecord != null) {
                final PackageInfoBuilder packageInfoBuilder = activityRecord.packageBuilder.hookInfo;
                // Works on a copy, so the metadata and ApplicationInfo set per call never change
                // the cached record.
                final ActivityInfo activityInfo = new ActivityInfo(activityRecord.activityInfo);
                // 0x80 is PackageManager.GET_META_DATA. Without it, the copy keeps whatever
                // metaData the record's own ActivityInfo has.
                if ((flags & 0x80) != 0x0) {
                    final Bundle metaData = activityRecord.metaData;
                    if (metaData != null) {
                        activityInfo.metaData = metaData;
                    }
                }
                activityInfo.applicationInfo = packageInfoBuilder.fillApplicationInfo(new ApplicationInfo(activityRecord.activityInfo.applicationInfo), flags, n2);
                return activityInfo;
            }
            this.hostComponent.equals(componentName);
            return null;
        }
    }

    /**
     * Decides whether package s2 holds permission s, checking in order: the allow sets, whether s2
     * is in the container, permissions declared inside the container, the package's requested
     * names, fixed account grants, the media upgrade, and finally the host's grant for s3. The
     * codes are PERMISSION_GRANTED (0) and PERMISSION_DENIED (-1).
     */
    public final int checkPermissionInternal(final String s, final int n, final String s2, final String s3) {
        // Granted at once when s2 is in allowedPackages and s in allowedCallers, or when s is in
        // blockedCallers and s2 is not in blockedPackages.
        if ((PackageFilter.allowedPackages.contains(s2) && PackageFilter.allowedCallers.contains(s))
                || (!PackageFilter.blockedPackages.contains(s2) && PackageFilter.blockedCallers.contains(s))) {
            return 0;
        }

        boolean known;
        synchronized (this.packageStates) {
            known = this.packageStates.get(s2) != null;
        }

        // A package outside the container gets whatever the host package itself holds for s.
        if (!known) {
            return this.packageManager.checkPermission(s, this.context.getPackageName());
        }

        // Container rules apply to a permission declared by a container package. They do not apply
        // when the host reports that the platform package "android" owns the permission.
        final PermissionWrapper permission = this.permissionRegistry.findPermission(s);
        boolean equals;
        try {
            final PermissionInfo permissionInfo = this.packageManager.getPermissionInfo(s, 0);
            equals = (permissionInfo != null && TextUtils.equals(permissionInfo.packageName, "android"));
        } catch (PackageManager.NameNotFoundException ex) {
            equals = false;
        }
        if (permission != null && !equals) {
            // The declaring package always holds its own permission.
            if (TextUtils.equals(s2, permission.permissionInfo.packageName)) {
                return 0;
            }
            final PackageHookState owner;
            synchronized (this.packageStates) {
                owner = this.packageStates.get(permission.permissionInfo.packageName);
            }
            // If the declaring package is no longer in the container, the host's own grant
            // decides.
            if (owner == null) {
                return this.packageManager.checkPermission(s, this.context.getPackageName());
            }
            synchronized (this.packageStates) {
                final PackageHookState obj = this.packageStates.get(s2);
                if (obj != null) {
                    final String processName = owner.hookInfo.processName;
                    final String processName2 = obj.hookInfo.processName;
                    // Two container packages that run in the same named process share the grant.
                    if (processName != null && processName2 != null && TextUtils.equals(processName, processName2)) {
                        return 0;
                    }
                }
            }
            // 0xF is PermissionInfo.PROTECTION_MASK_BASE. Base 0 (normal) and 1 (dangerous) are
            // granted; 2 (signature) and higher are denied.
            if ((permission.permissionInfo.protectionLevel & 0xF) < 2) {
                return 0;
            }
            return -1;
        }
        synchronized (this.packageStates) {
            final PackageHookState packageHookState = this.packageStates.get(s2);
            if (packageHookState != null) {
                final PackageInfoBuilder hookInfo = packageHookState.hookInfo;
                boolean requested;
                // A package whose sharedLibraryNames list contains neither s nor its alias is
                // denied with -1 before any host check.
                if (!hookInfo.sharedLibraryNames.contains(s)) {
                    // Also accept the alternative name of the permission.
                    final Integer index = (Integer) PermissionUtils.permissionIndex.get(s);
                    String alias;
                    if (index != null && index.intValue() >= 0) {
                        // The alias is the entry at the same index in accountPermissionDesc. With
                        // no index the alias is null, and s itself is checked again.
                        alias = PermissionUtils.accountPermissionDesc[index.intValue()];
                    } else {
                        alias = null;
                    }
                    requested = hookInfo.sharedLibraryNames.contains(alias == null ? s : alias);
                } else {
                    requested = true;
                }
                if (!requested) {
                    return -1;
                }
            }
        }
        // A permission whose index is marked in accountPermissionGranted passes without asking the
        // host.
        final Integer index = (Integer) PermissionUtils.permissionIndex.get(s);
        if (index != null && index.intValue() >= 0 && PermissionUtils.accountPermissionGranted[index.intValue()]) {
            return 0;
        }
        // A storage permission that needs the media upgrade for s2 is granted when s3 holds every
        // entry in mediaPermissions. For example, with three media permissions and only two
        // granted, the count is 2, not 3, so control falls through to the host check.
        if (PermissionUtils.storagePermissions.contains(s) && PermissionUtils.needsMediaPermissionUpgrade(n, s2)) {
            final PackageManager manager = this.packageManager;
            int granted = 0;
            for (final String mediaPermission : (List<String>) PermissionUtils.mediaPermissions) {
                if (manager.checkPermission(mediaPermission, s3) == 0) {
                    granted++;
                }
            }
            if (granted == PermissionUtils.mediaPermissions.size()) {
                return 0;
            }
        }
        // Last resort: the host's answer for package s3.
        return this.packageManager.checkPermission(s, s3);
    }

    /**
     * Looks up group s in the permission registry. When 0x80 (GET_META_DATA) is set, it returns a
     * copy with the stored metadata. Otherwise it returns the registry's own instance, which
     * callers must not modify.
     */
    public final PermissionGroupInfo getPermissionGroupInfo(final int n, final String s) {
        synchronized (this.packageStates) {
            PermissionGroupInfo info = null;
            final PermissionGroupWrapper permissionGroup = this.permissionRegistry.findPermissionGroup(s);
            if (permissionGroup != null) {
                PermissionGroupInfo info2;
                if ((n & 0x80) == 0x0) {
                    info2 = permissionGroup.info;
                } else {
                    info2 = new PermissionGroupInfo(permissionGroup.info);
                    info2.metaData = permissionGroup.metaData;
                }
                info = info2;
            }
            return info;
        }
    }

    /**
     * Same user ids as getProcessIds, boxed in a list.
     */
    public final ArrayList getInstalledUserIds() {
        synchronized (this.packageStates) {
            final ArrayList users = this.userInfoProvider.getUsers();
            final ArrayList<Integer> list = new ArrayList<>();
            for (int i = 0; i < users.size(); ++i) {
                list.add(((VirtualUser) users.get(i)).userId);
            }
            return list;
        }
    }

    @Override
    public final Map getAllPermissions(final int n, final String s) {
        // Passes both arguments to ServiceNameConstants.buildComponentNames and returns its map.
        return ServiceNameConstants.buildComponentNames(n, s);
    }

    @Override
    public final boolean hasPermission(final int n, final String s) {
        if (!this.userInfoProvider.isUserRunning(n)) {
            return false;
        }
        synchronized (this.packageStates) {
            final PackageHookState state = this.packageStates.get(s);
            return state != null && state.settings != null && state.settings.getUserState(n).installed;
        }
    }

    /**
     * Builds the MAIN/LAUNCHER intent, limited to package s, that getLaunchActivityInfo queries.
     */
    public static Intent paramsAssistantLaunch(final String s) {
        final Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setPackage(s);
        return intent;
    }

    /**
     * Returns the live settings only. Unlike getPackageStateLocked it ignores disabledPackages and
     * the per-user state; findPackageSetting does the same lookup.
     */
    public final PackageSetting getPackageSetting(final String str) {
        synchronized (this.packageStates) {
            final PackageHookState state = this.packageStates.get(str);
            if (state != null) {
                return state.settings;
            }
            return null;
        }
    }

    @Override
    public final ArrayList getServices(final int n, final int n2, final String s) {
        final ArrayList<SharedLibraryInfo> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT < 26) {
            return list;
        }
        synchronized (this.packageStates) {
            for (final PackageHookState state : this.packageStates.values()) {
                if (state == null) {
                    continue;
                }
                final PackageInfoBuilder hookInfo = state.hookInfo;
                if (hookInfo == null || hookInfo.cpuAbi == null || hookInfo.longVersionCode <= 0L) {
                    continue;
                }
                final PackageSetting settings = state.settings;
                if (settings == null || settings.installSource.isCloneInstall()) {
                    continue;
                }
                // Arguments are user, flags, name, so this checks that the package is visible to
                // user n2, with no extra flags.
                final PackageInfo packageInfo = this.getPackageInfo(n2, 0, settings.packageName);
                if (packageInfo == null) {
                    continue;
                }
                SharedLibraryInfo sharedLibraryInfo = null;
                // Each platform range needs a different hidden constructor: ten arguments from S,
                // nine from Q, five from O.
                if (BuildUtils.isSOrAbove()) {
                    final ReflectedConstructor constructor = SharedLibraryFactory.constructor;
                    final Object[] initargs = new Object[10];
                    initargs[0] = null;
                    initargs[1] = state.packageName;
                    final ArrayList<String> list2 = new ArrayList<>();
                    // The path list starts with the base APK and then any split APKs.
                    list2.add(hookInfo.sourceDir);
                    final String[] splitApkPaths = hookInfo.splitApkPaths;
                    if (!ObjectUtils2.isEmptyArray(splitApkPaths)) {
                        Collections.addAll(list2, splitApkPaths);
                    }
                    initargs[2] = list2;
                    initargs[3] = state.packageName;
                    initargs[4] = packageInfo.getLongVersionCode();
                    // 2 is SharedLibraryInfo.TYPE_STATIC.
                    initargs[5] = 2;
                    a_2.r();
                    initargs[6] = com.google.android.material.bottomappbar.a_2.d(packageInfo.packageName, packageInfo.getLongVersionCode());
                    initargs[7] = null;
                    initargs[8] = null;
                    initargs[9] = Boolean.FALSE;
                    sharedLibraryInfo = (SharedLibraryInfo) constructor.newInstanceOrNull(initargs);
                } else if (BuildUtils.isAndroidQOrAbove()) {
                    final ReflectedConstructor constructor2 = SharedLibraryHelper.constructor;
                    final Object[] initargs3 = new Object[9];
                    initargs3[0] = null;
                    initargs3[1] = state.packageName;
                    final ArrayList<String> list3 = new ArrayList<>();
                    list3.add(hookInfo.sourceDir);
                    final String[] splitApkPaths2 = hookInfo.splitApkPaths;
                    if (!ObjectUtils2.isEmptyArray(splitApkPaths2)) {
                        Collections.addAll(list3, splitApkPaths2);
                    }
                    initargs3[2] = list3;
                    initargs3[3] = state.packageName;
                    initargs3[4] = packageInfo.getLongVersionCode();
                    initargs3[5] = 2;
                    a_2.r();
                    initargs3[6] = com.google.android.material.bottomappbar.a_2.d(packageInfo.packageName, packageInfo.getLongVersionCode());
                    initargs3[7] = null;
                    initargs3[8] = null;
                    sharedLibraryInfo = (SharedLibraryInfo) constructor2.newInstanceOrNull(initargs3);
                } else if (BuildUtils.isOreoOrAbove()) {
                    final ReflectedConstructor constructorRef = SharedLibraryInfoStub.constructorRef;
                    final Object[] initargs2 = new Object[5];
                    initargs2[0] = state.packageName;
                    // This five-argument form takes the int versionCode instead of the long
                    // version code.
                    initargs2[1] = packageInfo.versionCode;
                    initargs2[2] = 2;
                    a_2.r();
                    initargs2[3] = a_2.j(packageInfo.packageName, packageInfo.versionCode);
                    initargs2[4] = null;
                    sharedLibraryInfo = (SharedLibraryInfo) constructorRef.newInstanceOrNull(initargs2);
                }
                // A null from the reflected constructor leaves that package out of the list.
                if (sharedLibraryInfo != null) {
                    list.add(sharedLibraryInfo);
                }
            }
            return list;
        }
    }

    @Override
    public final ActivityInfo getActivityInfo(final ComponentName componentName, final int n, final int n2) {
        if (!this.userInfoProvider.isUserRunning(n2)) {
            return null;
        }
        final int flags = adjustMatchFlags(n, n2);
        synchronized (this.packageStates) {
            final PackageHookState state = this.packageStates.get(componentName.getPackageName());
            if (state != null && state.settings.getUserState(n2).installed) {
                final ActivityInfoWrapper activityRecord = this.componentResolver.findActivityRecord(componentName);
                if (activityRecord != null) {
                    final PackageInfoBuilder packageInfoBuilder = activityRecord.packageBuilder.hookInfo;
                    state.settings.getUserState(n2);
                    final ActivityInfo activityInfo = new ActivityInfo(activityRecord.activityInfo);
                    if ((flags & 0x80) != 0x0) {
                        final Bundle metaData = activityRecord.metaData;
                        if (metaData != null) {
                            activityInfo.metaData = metaData;
                        }
                    }
                    activityInfo.applicationInfo = packageInfoBuilder.fillApplicationInfo(new ApplicationInfo(activityRecord.activityInfo.applicationInfo), flags, n2);
                    return activityInfo;
                }
            }
            return null;
        }
    }

    /**
     * Listeners run one after another under the changeListeners lock, so a slow listener delays
     * both this caller and addChangeListener. Event values used here: 2050 on install, 8 on
     * uninstall, 64 on data clearing.
     */
    public final void dispatchPackageChanged(final int n, final int n2, final String s) {
        synchronized (this.changeListeners) {
            for (final ChangeListener changeListener : this.changeListeners) {
                changeListener.onChanged(n, n2, s);
            }
        }
    }

    @Override
    public final PermissionInfo getPermissionInfo(final int n, final int n2, final String s) {
        if (!this.userInfoProvider.isUserRunning(n2)) {
            return null;
        }
        synchronized (this.packageStates) {
            PermissionInfo info = null;
            final PermissionWrapper permission = this.permissionRegistry.findPermission(s);
            if (permission != null) {
                PermissionInfo info2;
                if ((n & 0x80) == 0x0) {
                    info2 = permission.permissionInfo;
                } else {
                    info2 = new PermissionInfo(permission.permissionInfo);
                    info2.metaData = permission.metaData;
                }
                info = info2;
            }
            return info;
        }
    }

    @Override
    public final ActivityInfo getReceiverInfo(final ComponentName componentName, final int n, final int n2) {
        try {
            return this.getActivityInfoInternal(componentName, n, n2);
        } catch (Exception ex) {
            ExceptionUtils.sneakyThrow(ex);
            throw null;
        }
    }

    @Override
    public final PackageInfo getPackageInfo(final int n, final int n2, final String s) {
        synchronized (this.packageStates) {
            try {
                if (this.hasPermission(n, s)) {
                    final PackageHookState state = this.packageStates.get(s);
                    if (state == null) {
                        return null;
                    }
                    if (state.hookInfo == null) {
                        return null;
                    }
                    return state.hookInfo.getPackageInfo(n2, n);
                }
            } catch (Exception ex) {
                ExceptionUtils.sneakyThrow(ex);
                throw null;
            }
        }
        return null;
    }

    /**
     * Uninstalls str from every user that getUserIds lists. Each of those users is marked not
     * installed, loses its component overrides, has its data deleted and its package state
     * removed, and observers and listeners are told. Settings are written once, after the loop.
     */
    public final void uninstallPackageAsUser(final String str) throws RemoteException {
        final PackageSetting packageSetting = this.findPackageSetting(str);
        if (packageSetting == null) {
            return;
        }
        final int[] userIds = this.getUserIds(str);
        // With no users listed, nothing changes and nothing is saved.
        if (userIds.length == 0) {
            return;
        }
        synchronized (this.packageStates) {
            int n = 0;
            for (final int n2 : userIds) {
                packageSetting.getOrCreateUserState(n2).installed = false;
                final PackageUserState userState = packageSetting.getOrCreateUserState(n2);
                userState.disabledComponents.clear();
                userState.enabledComponents.clear();
                // Bit 0 marks the deletion as an uninstall. Once set, it stays set for every later
                // user in the loop.
                n |= 0x1;
                deletePackageData(packageSetting, n2, str, n);
                this.removePackageStateLocked(packageSetting, n2, str, n);
                this.notifyPackageRemoved(n2, str);
                this.dispatchPackageChanged(8, n2, str);
            }
        }
        this.notifier.writeSettings();
    }

    @Override
    public final int[] getUserIds(final String s) {
        synchronized (this.packageStates) {
            final PackageHookState state = this.packageStates.get(s);
            if (state != null && state.settings != null) {
                final ArrayList userIds = state.settings.getUserIds(0);
                final int[] array2 = new int[userIds.size()];
                for (int i = 0; i < userIds.size(); ++i) {
                    array2[i] = (Integer) userIds.get(i);
                }
                return array2;
            }
        }
        return EmptyArrays.EMPTY_INTS;
    }

    public final PackageSetting findPackageSetting(final String s) {
        synchronized (this.packageStates) {
            final PackageHookState state = this.packageStates.get(s);
            if (state != null) {
                return state.settings;
            }
            return null;
        }
    }

    @Override
    public final ProviderInfo getProviderInfo(final ComponentName componentName, final int n, final int n2) {
        Binder.getCallingUid();
        final int flags = adjustMatchFlags(n, n2);
        synchronized (this.packageStates) {
            final ProviderInfoHolder providerRecord = this.componentResolver.getProviderRecord(componentName);
            if (providerRecord != null) {
                final ComponentInfo providerInfo = providerRecord.providerInfo;
                final PackageSetting packageSetting = this.getPackageSetting(providerInfo.packageName);
                if (packageSetting != null && this.supportsMultiUser && packageSetting.getUserState(n2).isComponentEnabled(flags, providerInfo)) {
                    // The package named by the component must also be known, apart from the
                    // provider's own package.
                    final PackageSetting packageSetting2 = this.getPackageSetting(componentName.getPackageName());
                    if (packageSetting2 == null) {
                        return null;
                    }
                    final PackageInfoBuilder packageInfoBuilder = providerRecord.packageBuilder.hookInfo;
                    packageSetting2.getUserState(n2);
                    return packageInfoBuilder.getProviderInfo(providerRecord, flags, n2);
                }
            }
            return null;
        }
    }

    @Override
    public final int getPackageUid(final int n, final String s) {
        if (!this.userInfoProvider.isUserRunning(n)) {
            return -1;
        }
        synchronized (this.packageStates) {
            final PackageHookState state = this.packageStates.get(s);
            if (state != null && state.settings != null && state.settings.getUserState(n).installed) {
                int myUid = UidUtils.getMyUid();
                if (PackageFilter.realUidPackages.contains(s)) {
                    myUid = UidUtils.buildUid(n, state.settings.appId);
                }
                return myUid;
            }
            return -1;
        }
    }

    @Override
    public final Bundle getInstallerBundle(final int n, final int n2, final String str) {
        final Bundle bundle = new Bundle();
        final PackageSetting packageSetting = this.findPackageSetting(str);
        if (packageSetting != null) {
            bundle.putBoolean("request_assistant", packageSetting.installSource.requestAssistant);
            bundle.putStringArray("supported_abis", packageSetting.installSource.supportedAbis);
            bundle.putBoolean("installed_mode", packageSetting.installSource.isCloneInstall());
            bundle.putInt("installed_versioncode", packageSetting.installSource.versionCode);
            final String installer = packageSetting.installer;
            if (!TextUtils.isEmpty(installer)) {
                bundle.putString("installer_pkg", installer);
            }
        }
        return bundle;
    }

    @Override
    public final ApplicationInfo getApplicationInfo(final int n, final int n2, final String s) {
        synchronized (this.packageStates) {
            try {
                if (this.hasPermission(n2, s)) {
                    final PackageHookState state = this.packageStates.get(s);
                    if (state == null) {
                        return null;
                    }
                    if (state.hookInfo == null) {
                        return null;
                    }
                    return state.hookInfo.getApplicationInfo(n, n2);
                }
            } catch (Exception ex) {
                ExceptionUtils.sneakyThrow(ex);
                throw null;
            }
        }
        return null;
    }

    @Override
    public final int setProcessStateFromUser(final int n, final int n2, final String s) throws RemoteException {
        final PackageSetting packageSetting = this.getPackageStateLocked(n, s);
        if (packageSetting == null) {
            return -2;
        }
        synchronized (this.packageStates) {
            packageSetting.getOrCreateUserState(n).installed = false;
            final PackageUserState orCreateUserState = packageSetting.getOrCreateUserState(n);
            orCreateUserState.disabledComponents.clear();
            orCreateUserState.enabledComponents.clear();
            // Sets bit 0 to mark an uninstall, so n2 = 4 becomes 5.
            final int flags = n2 | 1;
            final ArrayList users = this.userInfoProvider.getUsers();
            final int size = users.size();
            final int[] array = new int[size];
            for (int i = 0; i < users.size(); ++i) {
                array[i] = ((VirtualUser) users.get(i)).userId;
            }
            // Look for another user that still has the package installed.
            int remainingUser = -10000;
            // remainingUser keeps its -10000 sentinel when no virtual user still has the package
            // installed. User n was cleared above, so it never counts.
            for (int i = 0; i < size; ++i) {
                if (packageSetting.getUserState(array[i]).installed) {
                    remainingUser = array[i];
                    break;
                }
            }
            // Both branches delete user n's data. Only when no other user remains is the package
            // removed from the maps and the resolver.
            if (remainingUser != -10000) {
                deletePackageData(packageSetting, n, s, flags);
            } else {
                deletePackageData(packageSetting, n, s, flags);
                this.removePackageStateLocked(packageSetting, n, s, flags);
            }
            this.notifier.writeSettings();
        }
        // Observers and listeners are told after the lock is released.
        this.notifyPackageRemoved(n, s);
        this.dispatchPackageChanged(8, n, s);
        return 1;
    }

    @Override
    public final ArrayList getRecentTasks(final int n, final int n2) {
        final ArrayList list = new ArrayList<>();
        try {
            synchronized (this.packageStates) {
                for (final String next : this.packageStates.keySet()) {
                    final PackageHookState state = this.packageStates.get(next);
                    if (state != null && state.settings != null && state.settings.getUserState(n2).installed && state.hookInfo != null) {
                        list.add(state.hookInfo.getPackageInfo(n, n2));
                    }
                }
                return list;
            }
        } catch (Exception ex) {
            ExceptionUtils.sneakyThrow(ex);
            throw null;
        }
    }

    @Override
    public final boolean isAppEnabled(final int n, final int n2, final String s) {
        return this.resolveProviderInternal(s, n, n2, false) != null;
    }

    @Override
    public final List queryIntentActivities(final int n, final int n2, final Intent intent, final String s) {
        if (!this.userInfoProvider.isUserRunning(n2)) {
            return null;
        }
        final int flags = adjustMatchFlags(n, n2);
        final ComponentName component = intent.getComponent();
        Intent intent2;
        ComponentName component2;
        // An intent with no component but with a selector is matched through the selector, as the
        // platform does.
        if (component == null && intent.getSelector() != null) {
            intent2 = intent.getSelector();
            component2 = intent2.getComponent();
        } else {
            intent2 = intent;
            component2 = component;
        }
        List list;
        if (component2 != null) {
            final ArrayList<ResolveInfo> list1 = new ArrayList<>(1);
            final ActivityInfo activityInfo = this.getActivityInfo(component2, flags, n2);
            if (activityInfo != null) {
                final ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = activityInfo;
                list1.add(resolveInfo);
            }
            list = list1;
        } else {
            synchronized (this.packageStates) {
                final String packageName = intent2.getPackage();
                if (packageName == null) {
                    list = this.componentResolver.queryActivities(flags, n2, intent2, s);
                } else {
                    final PackageHookState state = this.packageStates.get(packageName);
                    // A package not in the container gives an empty list, which is immutable.
                    list = state != null
                            ? this.componentResolver.queryActivitiesInPackage(intent2, s, flags, state.activities, n2)
                            : Collections.emptyList();
                }
            }
        }
        return list;
    }

    @Override
    public final ResolveInfo resolveIntent(final int n, final int n2, final Intent intent, final String s) {
        final List queryIntentServices = this.queryIntentServices(n, n2, intent, s);
        if (!ObjectUtils2.isEmptyCollection(queryIntentServices)) {
            return (ResolveInfo) queryIntentServices.get(0);
        }
        return null;
    }

    // Adds the direct-boot match flags when the caller did not choose any.
    public static int adjustMatchFlags(int flags, final int userId) {
        // 0xC0000 is MATCH_DIRECT_BOOT_AWARE (0x80000) | MATCH_DIRECT_BOOT_UNAWARE (0x40000). For
        // example, flags 0x80 become 0xC0080 for an unlocked user but 0x80080 for a locked one, so
        // a locked user sees only direct-boot-aware components. Flags that already set either bit
        // pass through unchanged.
        if ((flags & 0xC0000) == 0x0) {
            if (VirtualUserRegistry.getInstance().isUserUnlocked(userId)) {
                flags |= 0xC0000;
            } else {
                flags |= 0x80000;
            }
        }
        return flags;
    }

    /**
     * When the package is installed for user n, returns a copy of the list that
     * getSharedLibrariesFor gives for the component, or a new empty list. A null component or a
     * package not installed for n gives the immutable empty list.
     */
    public final List getComponentList(final ComponentName componentName, final int n) {
        if (componentName != null && this.isUserEnabled(n, componentName.getPackageName())) {
            synchronized (this.packageStates) {
                final PackageHookState state = this.packageStates.get(componentName.getPackageName());
                if (state != null && state.hookInfo != null) {
                    final List sharedLibrariesFor = state.hookInfo.getSharedLibrariesFor(componentName);
                    if (!ObjectUtils2.isEmptyCollection(sharedLibrariesFor)) {
                        return new ArrayList<>(sharedLibrariesFor);
                    }
                }
            }
            return new ArrayList<>(0);
        }
        return Collections.emptyList();
    }

    @Override
    public final IBinder getBinder() {
        return this.installSessionIds;
    }

    /**
     * True for the host package itself, or for any registered package whose install source names s
     * as its shell package. An empty or null s is false.
     */
    public final boolean isKnownPackage(final String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        if (TextUtils.equals(this.context.getPackageName(), s)) {
            return true;
        }
        synchronized (this.packageStates) {
            for (int i = this.packageStatesByUid.size() - 1; i >= 0; --i) {
                final PackageSetting packageSetting = this.packageStatesByUid.valueAt(i);
                if (packageSetting != null && packageSetting.installSource != null) {
                    String s2 = packageSetting.installSource.shellPackageName;
                    if (TextUtils.isEmpty(s2)) {
                        s2 = packageSetting.installSource.shellPackageName;
                    }

                    if (TextUtils.equals(s, s2)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    @Override
    public final boolean isUserEnabled(final int n, final String s) {
        final PackageSetting packageSetting = this.getPackageSetting(s);
        if (packageSetting == null) {
            return false;
        }
        final PackageUserState userState = packageSetting.getUserState(n);
        return userState != null && userState.installed;
    }

    @Override
    public final ResolveInfo resolveService(final int n, final int n2, final Intent intent, final String s) {
        Binder.getCallingUid();
        if (this.userInfoProvider.isUserRunning(n2)) {
            final List list = this.queryServicesInternal(intent, s, n, n2);
            if (list != null && list.size() >= 1) {
                return (ResolveInfo) list.get(0);
            }
        }
        return null;
    }

    @Override
    public final List queryIntentProviders(final int n, final int n2, final Intent intent, final String s) {
        if (!this.userInfoProvider.isUserRunning(n2)) {
            return Collections.emptyList();
        }
        final ComponentName component = intent.getComponent();
        Intent intent2;
        ComponentName component2;
        if (component == null && intent.getSelector() != null) {
            intent2 = intent.getSelector();
            component2 = intent2.getComponent();
        } else {
            intent2 = intent;
            component2 = component;
        }
        List list;
        if (component2 != null) {
            final ArrayList<ResolveInfo> list1 = new ArrayList<>(1);
            final ProviderInfo providerInfo = this.getProviderInfo(component2, n, n2);
            if (providerInfo != null) {
                final ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.providerInfo = providerInfo;
                list1.add(resolveInfo);
            }
            list = list1;
        } else {
            synchronized (this.packageStates) {
                final String packageName = intent2.getPackage();
                if (packageName == null) {
                    list = this.componentResolver.queryProviders(n, n2, intent2, s);
                } else {
                    final PackageHookState state = this.packageStates.get(packageName);
                    list = state != null
                            ? this.componentResolver.queryProvidersInPackage(intent2, s, n, state.providers, n2)
                            : Collections.emptyList();
                }
            }
        }
        return list;
    }

    @Override
    public final void setPackageEnabled(final String s, final int categoryHint, final String installer) {
        final PackageSetting packageSetting = this.findPackageSetting(s);
        if (packageSetting != null && packageSetting.categoryHint != categoryHint) {
            packageSetting.categoryHint = categoryHint;
            if (!this.handler.hasMessages(14)) {
                this.handler.sendEmptyMessageDelayed(14, 1000L);
            }
        }
    }

    @Override
    public final void setProcessState(final int n, final int n2, final int n3, final String s) {
        if (n2 != 1) {
            return;
        }
        this.handler.post(() -> notifyPackageChange(this, n, s));
    }

    @Override
    public final void unregisterCallback(final ProxyServiceInterface callback) {
        try {
            this.packageObservers.unregister(callback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resolves receivers like queryIntentActivities. The package limit is read from the original
     * intent, even when matching uses the selector.
     */
    public final List queryReceiversInternal(final int n, final int n2, final Intent intent, final String s) {
        try {
            final String packageName = intent.getPackage();
            final ComponentName component = intent.getComponent();
            Intent intent2;
            ComponentName component2;
            if (component == null && intent.getSelector() != null) {
                intent2 = intent.getSelector();
                component2 = intent2.getComponent();
            } else {
                intent2 = intent;
                component2 = component;
            }
            if (component2 != null) {
                final ArrayList<ResolveInfo> list = new ArrayList<>(1);
                final ActivityInfo receiverInfo = this.getReceiverInfo(component2, n, n2);
                if (receiverInfo != null) {
                    final ResolveInfo resolveInfo = new ResolveInfo();
                    resolveInfo.activityInfo = receiverInfo;
                    list.add(resolveInfo);
                }
                return list;
            }
            synchronized (this.packageStates) {
                if (packageName == null) {
                    return this.componentResolver.queryReceivers(n, n2, intent2, s);
                }
                final PackageHookState state = this.packageStates.get(packageName);
                if (state != null) {
                    final List list = this.componentResolver.queryReceiversInPackage(intent2, s, n, state.receivers, n2);
                    if (list != null) {
                        return list;
                    }
                }
            }
        } catch (Exception ex) {
            ExceptionUtils.sneakyThrow(ex);
            throw null;
        }
        // Reached when the package is not in the container or its query returned null.
        return Collections.emptyList();
    }

    @Override
    public final int checkPackageAccess(final String s, final String s2, final int n, final String s3) {
        return this.checkPermissionInternal(s, n, s2, s3);
    }

    @Override
    public final int getPackageFlags(final String s, final int n, final String pkg) {
        synchronized (this.packageStates) {
            final PackageHookState first = this.packageStates.get(s);
            final PackageHookState second = this.packageStates.get(pkg);
            if (first != null && first.settings != null && second != null && second.settings != null) {
                final PackageManager packageManager = this.context.getPackageManager();
                PackageInfo info = this.getPackageInfo(n, 64, s);
                PackageInfo info1 = null;
                if (info == null) {
                    try {
                        // 64 is PackageManager.GET_SIGNATURES. When the container gives no info,
                        // the host's PackageManager is asked instead.
                        info = packageManager.getPackageInfo(s, 64);
                    } catch (PackageManager.NameNotFoundException ex) {
                        info = null;
                    }
                }
                final PackageInfo info2 = this.getPackageInfo(n, 64, pkg);
                if (info2 == null) {
                    try {
                        info1 = packageManager.getPackageInfo(pkg, 64);
                    } catch (PackageManager.NameNotFoundException ex2) {
                        // No signatures available for this package.
                    }
                } else {
                    info1 = info2;
                }
                if (info == null || info1 == null) {
                    // -4 is PackageManager.SIGNATURE_UNKNOWN_PACKAGE, returned when either package
                    // has no PackageInfo anywhere.
                    return -4;
                }
                return SignatureComparator.compareSignatures(info.signatures, info1.signatures);
            }
            return -4;
        }
    }

    /**
     * First calls setPackageEnabled on the activity service with -1 and the reason "uninstall
     * package". It then deletes user n's data for package a. The assistant process does this when
     * the install requested it; otherwise StoragePaths.deleteUserStorage does, with flags i.
     */
    public static void deletePackageData(final PackageSetting packageSetting, final int n, final String a, final int i) {
        ActivityServiceImpl.getInstance().setPackageEnabled(-1, n, a, "uninstall package");
        final InstallSource installSource = packageSetting.installSource;
        if (installSource.requestAssistant) {
            final Bundle bundle = new Bundle();
            bundle.putString("name", a);
            bundle.putInt("userid", n);
            bundle.putInt("flags", i);
            AssistantLauncher.startAssistantProcess(installSource.shellPackageName, "assistant_arg_delete_data", bundle);
        } else {
            StoragePaths.deleteUserStorage(n, i, a);
        }
    }

    @Override
    public final int getPackageUidFlags(final ComponentName componentName, final int n) {
        final PackageSetting findPackageSetting = this.findPackageSetting(componentName.getPackageName());
        if (findPackageSetting != null) {
            final String className = componentName.getClassName();
            final PackageUserState userState = findPackageSetting.getUserState(n);
            if (userState.enabledComponents == null || !userState.enabledComponents.contains(className)) {
                if (userState.disabledComponents == null || !userState.disabledComponents.contains(className)) {
                    return 0;
                }
                return 2;
            }
        }
        return 1;
    }

    @Override
    public final ArrayList getProcessList(final int n, final int n2) {
        final ArrayList<String> list = new ArrayList<>();
        synchronized (this.packageStates) {
            for (final String next : this.packageStates.keySet()) {
                if (n2 == -1 || this.isUserEnabled(n2, next)) {
                    list.add(next);
                }
            }
            return list;
        }
    }

    @Override
    public final String getInstallerPackageName(final int n, final int n2, final String s) {
        final PackageSetting packageSetting = this.findPackageSetting(s);
        if (packageSetting != null) {
            return packageSetting.installer;
        }
        return null;
    }

    @Override
    public final String[] getPackagesForCaller(final int n, final int n2, final int n3) {
        final int callingPid = Binder.getCallingPid();
        final ProcessRecord processRecord = ActivityServiceImpl.getInstance().getProcessRecord(callingPid);
        int callerUid;
        boolean trusted;
        if (processRecord != null) {
            callerUid = processRecord.isolatedUid;
            trusted = PackageFilter.isTrusted(processRecord.appInfo.packageName);
        } else {
            callerUid = -1;
            trusted = false;
        }

        final HashSet<String> set = new HashSet<>();
        // The set of packages installed for user n2 is filled only for an unknown caller (uid -1)
        // or a trusted one. For any other caller it stays empty, so its later uses add nothing.
        if (callerUid == -1 || trusted) {
            synchronized (this.packageStates) {
                for (final Map.Entry<String, PackageHookState> entry : this.packageStates.entrySet()) {
                    final PackageHookState state = entry.getValue();
                    if (state != null && state.settings != null && state.settings.getUserState(n2).installed) {
                        set.add(state.packageName);
                    }
                }
            }
        }

        final ArrayList<String> list = new ArrayList<>(set.size());
        if (callerUid == -1 || trusted || n == 19992) {
            list.addAll(set);
        }

        // Taken when n3 is neither -1, nor ActivityServiceImpl.MY_UID, nor the caller's own pid.
        if (n3 != -1 && n3 != ActivityServiceImpl.MY_UID && callingPid != n3) {
            String[] packagesForUserId;
            if (callerUid == -1) {
                packagesForUserId = null;
            } else {
                packagesForUserId = this.getPackagesForUserId(callerUid);
            }
            if (!ObjectUtils2.isEmptyCollection(list)) {
                if (!ObjectUtils2.isEmptyArray(packagesForUserId)) {
                    for (final String s : packagesForUserId) {
                        if (!list.contains(s)) {
                            // Each caller package missing from the list is inserted at index 0, so
                            // these packages end up in front in reverse array order.
                            list.add(0, s);
                        }
                    }
                }
            } else if (!ObjectUtils2.isEmptyArray(packagesForUserId)) {
                list.addAll(Arrays.asList(packagesForUserId));
            }
            // Put the packages of the target process first.
            final ProcessRecord processRecord2 = ActivityServiceImpl.getInstance().getProcessRecord(n3);
            final int hostUid = ActivityServiceImpl.MY_UID;
            // With no record for n3, the host uid is used, which skips the reordering below.
            final int targetUid = processRecord2 != null ? processRecord2.isolatedUid : hostUid;
            if (targetUid != -1 && targetUid != hostUid) {
                final String[] packagesForUserId2 = this.getPackagesForUserId(targetUid);
                if (!ObjectUtils2.isEmptyArray(packagesForUserId2)) {
                    for (final String s2 : packagesForUserId2) {
                        // Removing and then inserting at 0 moves each package to the front. With
                        // array [a, b] and list [x, a], the list becomes [a, x] and then [b, a,
                        // x].
                        list.remove(s2);
                        list.add(0, s2);
                    }
                }
            }
        } else {
            // Same merge as above, but for the caller's own packages only.
            final String[] packagesForUserId3 = this.getPackagesForUserId(callerUid);
            if (!ObjectUtils2.isEmptyCollection(list)) {
                if (!ObjectUtils2.isEmptyArray(packagesForUserId3)) {
                    for (final String s3 : packagesForUserId3) {
                        if (!list.contains(s3)) {
                            list.add(0, s3);
                        }
                    }
                }
            } else if (!ObjectUtils2.isEmptyArray(packagesForUserId3)) {
                list.addAll(Arrays.asList(packagesForUserId3));
            }
        }
        if (ObjectUtils2.isEmptyCollection(list)) {
            list.addAll(set);
        }
        return list.toArray(EmptyArrays.EMPTY_STRINGS);
    }

    @Override
    public final ServiceInfo getServiceInfo(final ComponentName componentName, final int n, final int n2) {
        if (!this.userInfoProvider.isUserRunning(n2)) {
            return null;
        }
        Binder.getCallingUid();
        final int flags = adjustMatchFlags(n, n2);
        synchronized (this.packageStates) {
            final ServiceInfoNode serviceRecord = this.componentResolver.getServiceRecord(componentName);
            if (serviceRecord != null) {
                final ComponentInfo serviceInfo = serviceRecord.serviceInfo;
                final PackageSetting packageSetting = this.getPackageSetting(serviceInfo.packageName);
                if (packageSetting != null && this.supportsMultiUser && packageSetting.getUserState(n2).isComponentEnabled(flags, serviceInfo)) {
                    final PackageSetting packageSetting2 = this.getPackageSetting(componentName.getPackageName());
                    if (packageSetting2 == null) {
                        return null;
                    }
                    final PackageInfoBuilder packageInfoBuilder = serviceRecord.packageBuilder.hookInfo;
                    packageSetting2.getUserState(n2);
                    final ServiceInfo serviceInfo2 = new ServiceInfo(serviceRecord.serviceInfo);
                    if ((flags & 0x80) != 0x0) {
                        final Bundle metaData = serviceRecord.metaData;
                        if (metaData != null) {
                            serviceInfo2.metaData = metaData;
                        }
                    }
                    serviceInfo2.applicationInfo = packageInfoBuilder.fillApplicationInfo(new ApplicationInfo(serviceRecord.serviceInfo.applicationInfo), flags, n2);
                    return serviceInfo2;
                }
            }
            return null;
        }
    }

    /**
     * Must be called before anything else: it sets the context, PackageManager, resolver,
     * permission registry and user registry that almost every method reads. Both the resolver and
     * the registry hold packageStates itself.
     */
    public final void attachContext(final Context context) {
        this.context = context;

        this.packageManager = context.getPackageManager();

        this.componentResolver = new ResolverConfig(VirtualUserRegistry.getInstance(), this, this.packageStates);
        this.permissionRegistry = new PermissionRegistry(this.packageStates);
        this.userInfoProvider = VirtualUserRegistry.getInstance();

        this.hostComponent = new ComponentName(this.context.getPackageName(), "");
        this.sessionIdAllocator = new SyncSettings();
        this.installSessionIds = new PackageInstallerService(this.context, this);
        if (AppResourceLoader.sInstance == null) {
            AppResourceLoader.sInstance = new AppResourceLoader(context);
        }
        (this.handlerThread = new HandlerThread("I1lIlI1lIII", -2)).start();
        // The handler is bound to the thread started just above, at priority -2
        // (Process.THREAD_PRIORITY_FOREGROUND). The thread must be started before getLooper is
        // called.
        this.handler = new ThreadPriorityHandler(this, this.handlerThread.getLooper());

        // Three fixed package names. Only these receive the add and remove broadcasts.
        this.trustedPackages = Arrays.asList("com.android.vending", "com.google.android.gms", "com.google.android.gsf");

        // initialize is posted, not called, so it runs on the handler thread after attachContext
        // returns.
        this.handler.post(this::initialize);
    }

    @Override
    public final int openFd(final int n, final String s, final int n2, final ParcelFileDescriptor[] fileDescriptors) {
        try {
            final ErrorResult installPackageInternal = this.installPackageInternal(new InstallParams(n, n2, s, fileDescriptors));
            return installPackageInternal.code;
        } catch (Exception e) {
            // Any exception becomes -110, the same code that handlePackageListChanges uses for an
            // internal install failure.
            return -110;
        }
    }

    /**
     * Installs or updates a package for one user and returns a code with a message: 1 for success,
     * negative codes for the rejections below. The files come from descriptors, a path or a host
     * package name. An existing-only request just adds the user. The method registers the package,
     * then marks it installed for the user and announces it.
     */
    public final ErrorResult installPackageInternal(final InstallParams installParams) throws RemoteException, IOException, IllegalAccessException, InvocationTargetException, UnpackNativeLibsException {
        final String extra = installParams.extra;
        final ParcelFileDescriptor[] fileDescriptors = installParams.fileDescriptors;
        final int userId = installParams.userId;

        // Flag bits of the install request.
        final int uid = installParams.uid;
        // Bits of the request word: 0x1 alone install from files, 0x2 request assistant, 0x4 hex
        // patch, 0x40 existing package only, 0x80 alone install denied.
        final boolean aloneInstall = (uid & 0x1) != 0x0;
        final boolean requestAssistant = (uid & 0x2) != 0x0;
        final boolean hexPatch = (uid & 0x4) != 0x0;
        final boolean existingOnly = (uid & 0x40) != 0x0;
        final boolean aloneDenied = (uid & 0x80) != 0x0;
        final int sdkInt = Build.VERSION.SDK_INT;
        String packageName;
        PackageSetting packageSetting;
        // An existing-only request skips all file handling and only marks the package installed
        // for userId below. It fails with -2 when the package is not registered.
        if (existingOnly) {
            packageSetting = this.findPackageSetting(extra);
            if (packageSetting == null) {
                return new ErrorResult(-2, "installPackageAsUser error with no package existing.");
            }
            packageName = packageSetting.packageName;
        } else {
            final PackageInfoReader packageInfoReader = new PackageInfoReader(this, uid);
            ErrorResult loadPackage = null;
            if (aloneInstall) {
                String resolvedName = installParams.packageName;
                final PackageInstallerService installSessionIds = this.installSessionIds;
                int attempts = 0;
                while (true) {
                    // nextInt(2147483646) + 1 gives an id from 1 to 2147483646, never 0. A used id
                    // is retried, and the 33rd collision throws.
                    final int sessionId = installSessionIds.random.nextInt(2147483646) + 1;
                    if (!installSessionIds.usedSessionIds.get(sessionId, false)) {
                        // The id stays marked as used in usedSessionIds after this install.
                        installSessionIds.usedSessionIds.put(sessionId, true);
                        final File appDir = FileUtils.ensureDirectory(new File(StoragePaths.getDataDir(), "app"), false);
                        File f = new File(appDir, androidx.activity.a_2.g("vmdl", sessionId, ".tmp"));
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                        try {
                            boolean copied;
                            // Descriptors are copied into the temporary directory first. The
                            // package name is then read back from the copied APKs, and a null name
                            // counts as a failed copy.
                            if (!ObjectUtils2.isEmptyArray(fileDescriptors)) {
                                ApkFileUtils.copyToFiles(fileDescriptors, f);
                                resolvedName = ApkFileUtils.resolvePackageName(this.packageManager, f);
                                copied = resolvedName != null;
                            } else {
                                copied = false;
                            }
                            // Otherwise extra is used as a path or as a host package name.
                            if (!copied && extra != null) {
                                File parentFile = new File(extra);
                                // With isWantedFlag set, a source directory is used directly in
                                // place of the temporary directory, and a single file is copied
                                // into the temporary directory.
                                if (packageInfoReader.isWantedFlag) {
                                    if (parentFile.isDirectory()) {
                                        FileUtils.deleteRecursively(f);
                                        f = parentFile;
                                    } else {
                                        FileUtils.copyFile(parentFile, f);
                                    }
                                } else {
                                    boolean copyedParent;
                                    // A path that does not exist is taken as the name of a package
                                    // installed on the host, and its files are copied from the
                                    // parent directory of its sourceDir. 1088 is GET_SIGNATURES
                                    // (0x40) | GET_SHARED_LIBRARY_FILES (0x400).
                                    if (!parentFile.exists()) {
                                        final PackageInfo packageInfo = PackageManagerReflect.getPackageInfo(1088, this.packageManager, extra);
                                        if (packageInfo == null) {
                                            return new ErrorResult(-2, "install alone pkg with error package name");
                                        }
                                        parentFile = new File(packageInfo.applicationInfo.sourceDir).getParentFile();
                                        copyedParent = false;
                                    } else {
                                        // An existing directory is moved into place. A single file
                                        // is renamed into the temporary directory as apktmp.apk.
                                        // The source is copied only when neither of these works.
                                        copyedParent = parentFile.isDirectory() && FileUtils.moveFile(parentFile, f);
                                        if (parentFile.isFile()) {
                                            final File file = new File(f, "apktmp.apk");
                                            if (parentFile.isFile() && !file.isDirectory() && parentFile.renameTo(file)) {
                                                copyedParent = true;
                                            }
                                        }
                                    }
                                    if (!copyedParent) {
                                        FileUtils.copyFile(parentFile, f);
                                    }
                                }
                                resolvedName = ApkFileUtils.resolvePackageName(this.packageManager, f);
                            }
                            if (resolvedName == null) {
                                return new ErrorResult(-2, "install alone pkg with error name");
                            }
                            File targetDir;
                            // Packages in delayUpdatePackages are staged in
                            // app/<name>-delay-update instead of being installed now. A successful
                            // move sets delayUpdate, which makes an update stop below with
                            // -100003.
                            if (packageInfoReader.isWantedFlag && PackageFilter.delayUpdatePackages.contains(resolvedName)) {
                                try {
                                    final File delayAppDir = FileUtils.ensureDirectory(new File(StoragePaths.getDataDir(), "app"), false);
                                    targetDir = FileUtils.ensureDirectory(new File(delayAppDir, resolvedName + "-delay-update"), false);
                                    // Any earlier staged copy is replaced.
                                    if (targetDir.exists()) {
                                        FileUtils.deleteRecursively(targetDir);
                                    }
                                    if (!targetDir.exists()) {
                                        targetDir.mkdirs();
                                    }
                                    if (FileUtils.moveFile(f, targetDir)) {
                                        packageInfoReader.delayUpdate = true;
                                    } else {
                                        FileUtils.deleteRecursively(targetDir);
                                        targetDir = null;
                                    }
                                } catch (Exception ex3) {
                                    targetDir = null;
                                }
                            } else {
                                targetDir = null;
                            }
                            // The usual case moves the files into the app data directory. A failed
                            // move ends the install with -2.
                            if (targetDir == null) {
                                targetDir = StoragePaths.getAppDataDir(resolvedName);
                                if (!FileUtils.moveFile(f, targetDir)) {
                                    return new ErrorResult(-2, "install alone pkg with rename error");
                                }
                            }

                            // A lite parse of the target directory supplies the package name, base
                            // code path, version code, 32-bit ABI flag and whether there are
                            // splits.
                            final Object parsePackageLite = PackageParserReflect.parsePackageLite(targetDir);
                            if (parsePackageLite == null) {
                                return new ErrorResult(-2, "install alone pkg with parsePackageLite error");
                            }
                            packageInfoReader.has32BitAbi = PackageLiteRefs.getUse32bitAbi(parsePackageLite);
                            packageInfoReader.packageName = PackageLiteRefs.getPackageName(parsePackageLite);
                            packageInfoReader.sourceDir = PackageLiteRefs.getBaseCodePath(parsePackageLite);
                            packageInfoReader.versionCode = PackageLiteRefs.getVersionCode(parsePackageLite);
                            final String[] splitCodePaths = PackageLiteRefs.getSplitCodePaths(parsePackageLite);
                            if (splitCodePaths != null && splitCodePaths.length > 0) {
                                packageInfoReader.hasSplits = true;
                            }
                        } finally {
                            // Runs on every exit from the try, including the early returns. It
                            // removes the temporary directory, or the source directory that took
                            // its place.
                            FileUtils.deleteRecursively(f);
                        }
                        break;
                    }
                    final int next = attempts + 1;
                    if (attempts >= 32) {
                        throw new IllegalStateException("Failed to allocate session ID");
                    }
                    attempts = next;
                }
            } else {
                loadPackage = packageInfoReader.loadPackage(extra);
            }
            // A non-null error from loadPackage is returned as is.
            if (loadPackage != null) {
                return loadPackage;
            }
            final int versionCode = packageInfoReader.versionCode;
            packageName = packageInfoReader.packageName;
            final String sourceDir = packageInfoReader.sourceDir;
            final boolean hasSplits = packageInfoReader.hasSplits;
            final boolean has32BitAbi = packageInfoReader.has32BitAbi;
            final String[] splitSourceDirs = packageInfoReader.splitSourceDirs;
            packageSetting = this.findPackageSetting(packageName);
            boolean newerVersion;
            // Installing the same or an older version for a user that already has the package is
            // refused with -1 unless the assistant bit is set. For example, installed versionCode
            // 10 and new versionCode 10 gives -1, while 11 goes on as an update.
            if (packageSetting != null) {
                final boolean installedForUser = packageSetting.getUserState(userId).installed;
                newerVersion = versionCode > packageSetting.versionCode;
                if (installedForUser && !requestAssistant && !newerVersion) {
                    return new ErrorResult(-1, "package already installed.");
                }
            } else {
                newerVersion = false;
            }
            // For a registered package, a staged delayed update only sets bit 0 of pendingFlags
            // and saves; handlePackageListChanges installs it later from the staged directory.
            if (packageSetting != null && packageInfoReader.delayUpdate) {
                packageSetting.pendingFlags |= 1;
                this.notifier.writeSettings();
                return new ErrorResult(-100003, "blocked for delay update.");
            }
            // Full install path for new packages, assistant requests and newer versions. An equal
            // or older version for a user that lacks the package skips this block and only gets
            // the user flag set below.
            if (packageSetting == null || requestAssistant || newerVersion) {
                // Calls setPackageEnabled on the activity service with -1, -1 and the reason
                // "install" before any files or maps change.
                ActivityServiceImpl.getInstance().setPackageEnabled(-1, -1, packageName, "install");

                final boolean b7 = TextUtils.equals(packageName, "com.android.vending") && VmRuntimeHelper.is64Bit();

                final Context context = this.context;
                final PackageAbiHelper sf = new PackageAbiHelper(packageName, sourceDir, hasSplits, aloneInstall, b7, has32BitAbi, context);

                final AbiInfo computeAbiInfo = sf.computeAbiInfo();
                // When the ABI helper gave no override, it becomes the assistant package if hex
                // patching is requested or the ABI info requires it, and the host package
                // otherwise.
                if (TextUtils.isEmpty(sf.abiOverride)) {
                    sf.abiOverride = (hexPatch || computeAbiInfo.required)
                            ? AssistantLauncher.getAssistantPackage(this.context)
                            : this.context.getPackageName();
                }

                if (aloneInstall && (hexPatch || computeAbiInfo.required) && !TextUtils.isEmpty(sf.abiOverride)) {
                    PackageManagerReflect.getApplicationInfo(this.packageManager, sf.abiOverride);
                }
                // The blacklist rejects only alone installs, with -115.
                if (aloneInstall && PackageFilter.installBlacklist.contains(packageName)) {
                    return new ErrorResult(-115, "black list");
                }

                // Bit 0x80 rejects with -123 after the checks above, before any native libraries
                // are copied.
                if (aloneDenied) {
                    return new ErrorResult(-123, "alone install denied");
                }
                final String primaryAbi = computeAbiInfo.primaryAbi;
                final int n10 = hexPatch || computeAbiInfo.required ? 1 : 0;
                // Native libraries for the primary ABI go to lib/arm or lib/arm64 under the app
                // data directory. The choice depends on the process bitness and on whether the
                // assistant route applies.
                if (sf.nativeLibsPresent) {
                    File file2 = StoragePaths.getAppDataDir(packageName);
                    file2 = FileUtils.ensureDirectory(new File(file2, "lib"), false);
                    String str2;
                    if (n10 != 0) {
                        str2 = VmRuntimeHelper.is64Bit() ? "arm" : "arm64";
                    } else {
                        str2 = VmRuntimeHelper.is64Bit() ? "arm64" : "arm";
                    }
                    file2 = FileUtils.ensureDirectory(new File(file2, str2), true);

                    final Object fileHandle = sf.fileHandle;
                    final MethodInvoker copyNativeBinaries = NativeCopyMethod.copyNativeBinaries;
                    if (copyNativeBinaries != null) {
                        copyNativeBinaries.invokeOrThrow(new Object[]{fileHandle, file2, primaryAbi});
                    }
                }

                String[] array;
                // With no secondary ABI, only the primary one is recorded. Otherwise the secondary
                // ABI's libraries go to the other architecture directory, and both ABIs are
                // recorded in that order.
                if (TextUtils.isEmpty(computeAbiInfo.secondaryAbi)) {
                    array = new String[]{computeAbiInfo.primaryAbi};
                } else {
                    final String secondaryAbi = computeAbiInfo.secondaryAbi;
                    final int n11 = hexPatch || computeAbiInfo.required ? 1 : 0;
                    if (sf.nativeLibsPresent) {
                        File file3 = StoragePaths.getAppDataDir(packageName);
                        file3 = FileUtils.ensureDirectory(new File(file3, "lib"), false);
                        String str4;
                        if (n11 != 0) {
                            str4 = VmRuntimeHelper.is64Bit() ? "arm64" : "arm";
                        } else {
                            str4 = VmRuntimeHelper.is64Bit() ? "arm" : "arm64";
                        }
                        file3 = FileUtils.ensureDirectory(new File(file3, str4), true);

                        final Object fileHandle = sf.fileHandle;
                        final MethodInvoker copyNativeBinaries = NativeCopyMethod.copyNativeBinaries;
                        if (copyNativeBinaries != null) {
                            copyNativeBinaries.invokeOrThrow(new Object[]{fileHandle, file3, secondaryAbi});
                        }
                    }
                    array = new String[]{computeAbiInfo.primaryAbi, computeAbiInfo.secondaryAbi};
                }

                // An update keeps its app id. A new package takes the next value of appIdCounter,
                // so app ids are not reused here.
                final int n12 = packageSetting != null ? packageSetting.appId : this.sessionIdAllocator.appIdCounter.incrementAndGet();
                final boolean required = computeAbiInfo.required;
                final boolean extended = computeAbiInfo.extended;
                final boolean usesLibrary = computeAbiInfo.usesLibrary;
                final InstallSource installSource2 = new InstallSource(userId, versionCode, n12, sdkInt, aloneInstall, hasSplits, required, extended, usesLibrary, packageName, sf.abiOverride, sourceDir, splitSourceDirs, array);
                final PackageInfoBuilder packageInfoBuilder = new PackageInfoBuilder(this.context, installSource2);
                if (packageSetting == null) {
                    packageSetting = new PackageSetting(packageName, n12, sourceDir, installSource2);
                } else {
                    // The old component records are removed from the resolver before the new state
                    // replaces them. The per-user states are carried into the new settings.
                    synchronized (this.packageStates) {
                        this.componentResolver.removeRecords(packageSetting.pendingState);
                    }
                    packageSetting = new PackageSetting(packageName, n12, sourceDir, installSource2, packageSetting.userStates);
                }
                // The stored assistant flag follows the ABI result, not request bit 0x2.
                packageSetting.installSource.requestAssistant = computeAbiInfo.required;
                packageSetting.versionCode = versionCode;
                final PackageHookState packageHookState = packageInfoBuilder.packageHookState;
                // Settings and hook state point at each other. packageStates stores the hook
                // state, and readers reach the settings through it.
                packageSetting.pendingState = packageHookState;
                packageHookState.settings = packageSetting;
                packageHookState.applicationInfo = packageInfoBuilder.getApplicationInfo(0, userId);
                packageSetting.processName = packageInfoBuilder.processName;
                // Alone installs record a fixed store package as installer. Other installs record
                // the name found in initialize, which may be null.
                packageSetting.installer = aloneInstall ? "com.android.vending" : this.installerPackageName;
                boolean b8;
                // Bit 0 of protectionFlags records whether a particular native library file exists
                // in the native library directory. When libraries are not extracted, it records
                // whether the app data directory exists instead.
                if (packageInfoBuilder.config.extractNativeLibs) {
                    final String nativeLibraryDir = packageInfoBuilder.nativeLibraryDir;
                    if (!TextUtils.isEmpty(nativeLibraryDir) && !TextUtils.isEmpty("libNetHTProtect.so")) {
                        b8 = new File(androidx.activity.a_2.z(nativeLibraryDir, "/libNetHTProtect.so")).exists();
                    } else {
                        b8 = false;
                    }
                } else {
                    b8 = FileUtils.exists(StoragePaths.getAppDataDir(packageName));
                }
                if (b8) {
                    packageSetting.protectionFlags |= 1;
                }
                // Clears any delayed-update mark now that the package is installed.
                packageSetting.pendingFlags &= ~1;
                // All indexes change together under the lock, so a reader never sees the package
                // in packageStates without its components and permissions.
                synchronized (this.packageStates) {
                    this.packageStates.put(packageName, packageSetting.pendingState);
                    this.packageStatesByUid.put(n12, packageSetting);
                    this.disabledPackages.remove(packageName);
                    this.componentResolver.addRecords(packageSetting.pendingState);
                    this.permissionRegistry.addPermissions(packageSetting.pendingState);
                }
            }
        }
        // Every successful path ends here: the user is marked installed and the settings are
        // saved.
        synchronized (this.packageStates) {
            packageSetting.getOrCreateUserState(userId).installed = true;
            this.notifier.writeSettings();
        }

        // 2050 is 0x800 | 0x2.
        this.dispatchPackageChanged(2050, userId, packageName);

        for (int i = this.packageObservers.beginBroadcast() - 1; i >= 0; --i) {
            final BinderWrapper2 observer = (BinderWrapper2) this.packageObservers.getBroadcastItem(i);
            final Parcel parcel = Parcel.obtain();
            try {
                parcel.writeInterfaceToken("com.container.lvms.core.IPackageObserver");
                parcel.writeString(packageName);
                parcel.writeInt(1);
                parcel.writeString("success");
                // Unlike the removal message, this one carries an extra int 0 before the user id
                // and uses transaction code 1, again one-way.
                parcel.writeInt(0);
                parcel.writeInt(userId);
                observer.binder.transact(1, parcel, null, 1);
            } catch (RemoteException e) {
                // An observer whose process has died is skipped.
            } finally {
                parcel.recycle();
            }
        }
        this.packageObservers.finishBroadcast();

        // Only the trusted packages receive PACKAGE_ADDED, and it is sent to userId.
        ActivityServiceImpl.getInstance().broadcastToPackages(this.trustedPackages, new Intent("android.intent.action.PACKAGE_ADDED", Uri.fromParts("package", packageName, null)), userId);

        PackageEventReporter.sHolder.get();
        final Bundle bundle = new Bundle();
        // callback_event_cmd 1 marks an install; the removal path sends 2. A failing call does not
        // change the result.
        bundle.putInt("callback_event_cmd", 1);
        bundle.putString("key_package_name", packageName);
        bundle.putInt("key_package_return_code", 1);
        bundle.putString("key_package_msg", "success");
        bundle.putInt("key_package_userid", userId);
        bundle.putParcelable("key_package_extras", null);
        final Context hostContext = AppEnvironment.getInstance().context;
        final String authority = androidx.activity.a_2.z(hostContext.getPackageName(), ":com.gdy.sdk.GDYPA");
        final BridgeClient providerCall = new BridgeClient(hostContext, authority, false);
        try {
            providerCall.call("callback_method_name", null, bundle);
        } catch (Exception e) {
            // The callback is best effort.
        }
        return new ErrorResult(1, "success");
    }

    /**
     * Descending initOrder: a provider with initOrder 5 sorts before one with 2. Both sort calls
     * used here are stable, so providers with equal values keep their order.
     */
    public static int compareInitOrder(final ProviderInfo providerInfo, final ProviderInfo providerInfo2) {
        if (providerInfo.initOrder > providerInfo2.initOrder) {
            return -1;
        }
        if (providerInfo.initOrder < providerInfo2.initOrder) {
            return 1;
        }
        return 0;
    }

    /**
     * Only clone installs can need a reinstall. They need one when the host no longer has the
     * package, when the host's versionCode is higher than the recorded one, or when the host's
     * sourceDir differs from the recorded base code path. A missing applicationInfo gives false.
     */
    public final boolean shouldReinstall(final InstallSource installSource) {
        if (installSource != null && installSource.isCloneInstall()) {
            final int versionCode = installSource.versionCode;
            final String packageName = installSource.packageName;
            final PackageInfo packageInfo = PackageManagerReflect.getPackageInfo(0, this.packageManager, packageName);
            if (packageInfo == null) {
                return true;
            }
            if (packageInfo.versionCode > versionCode) {
                return true;
            }
            final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo == null) {
                return false;
            }
            if (!TextUtils.equals(installSource.baseCodePath, applicationInfo.sourceDir)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final List getPackagesList(final int n, final int n2, final int n3, final String s) {
        Binder.getCallingUid();
        final int flags = adjustMatchFlags(n2, n3);
        final List providers = this.componentResolver.queryContentProviders(n, flags, n3, s);
        final int n4 = (providers == null) ? 0 : providers.size();
        ArrayList<ProviderInfo> list;
        synchronized (this.packageStates) {
            list = null;
            for (int i = 0; i < n4; ++i) {
                final ProviderInfo providerInfo = (ProviderInfo) providers.get(i);
                final PackageSetting packageSetting = this.getPackageSetting(providerInfo.packageName);
                if (packageSetting != null && this.supportsMultiUser && packageSetting.getUserState(n3).isComponentEnabled(flags, providerInfo)) {
                    this.getPackageSetting(providerInfo.packageName);
                    new ComponentName(providerInfo.packageName, providerInfo.name);
                    if (list == null) {
                        list = new ArrayList<>(n4 - i);
                    }
                    list.add(providerInfo);
                }
            }
        }
        List list2;
        if (list != null) {
            // List.sort exists from API 24. Older releases use Collections.sort with the same
            // comparator.
            if (BuildUtils.isNougatOrAbove()) {
                list.sort(ContainerPackageService.INIT_ORDER_COMPARATOR);
            } else {
                Collections.sort(list, ContainerPackageService.INIT_ORDER_COMPARATOR);
            }
            // Returned as a new list.
            list2 = new ArrayList<>(list);
        } else {
            list2 = Collections.emptyList();
        }
        return list2;
    }

    @Override
    public final ArrayList queryIntentReceivers(final int n, final int n2, final Intent intent, final String s) {
        Binder.getCallingUid();
        return new ArrayList<>(this.queryReceiversInternal(n, n2, intent, s));
    }

    @Override
    public final List queryIntentServices(final int n, final int n2, final Intent intent, final String s) {
        return this.queryServicesInternal(intent, s, n, n2);
    }

    /**
     * Same three cases as the other queries, for services: an explicit component, a package limit,
     * or the whole resolver. A stopped user gets an empty list. The flags n pass on without
     * adjustMatchFlags.
     */
    public final List queryServicesInternal(final Intent intent, final String s, final int n, final int n2) {
        if (!this.userInfoProvider.isUserRunning(n2)) {
            return Collections.emptyList();
        }
        ComponentName component = intent.getComponent();
        final Intent intent2;
        if (component == null && intent.getSelector() != null) {
            intent2 = intent.getSelector();
            component = intent2.getComponent();
        } else {
            intent2 = intent;
        }
        if (component != null) {
            final ArrayList<ResolveInfo> list = new ArrayList<>(1);
            final ServiceInfo serviceInfo = this.getServiceInfo(component, n, n2);
            if (serviceInfo != null) {
                final ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.serviceInfo = serviceInfo;
                list.add(resolveInfo);
            }
            return list;
        }
        synchronized (this.packageStates) {
            final String packageName = intent2.getPackage();
            if (packageName == null) {
                return this.componentResolver.queryServices(n, n2, intent2, s);
            }
            final PackageHookState state = this.packageStates.get(packageName);
            if (state != null) {
                return this.componentResolver.queryServicesInPackage(intent2, s, n, state.services, n2);
            }
            return Collections.emptyList();
        }
    }

    /**
     * Adds a listener once; a second add of the same listener is ignored.
     */
    public final void addChangeListener(final ChangeListener changeListener) {
        synchronized (this.changeListeners) {
            if (!this.changeListeners.contains(changeListener)) {
                this.changeListeners.add(changeListener);
            }
        }
    }

    @Override
    public final void registerCallback(final ProxyServiceInterface callback) {
        try {
            this.packageObservers.register(callback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final boolean isPackageInstalled(final String s) {
        final PackageSetting packageSetting = this.findPackageSetting(s);
        boolean requestAssistant = false;
        if (packageSetting != null) {
            requestAssistant = packageSetting.installSource.requestAssistant;
        }

        return requestAssistant;
    }

    @Override
    public final ProviderInfo resolveContentProvider(final int n, final int n2, final String s, final String s2) {
        // Looks up authority s2 for user n2 with flags n, inside the container only.
        return this.resolveProviderInternal(s2, n, n2, false);
    }

    /**
     * Looks up authority s among the container providers under the adjusted flags. A hit whose
     * package is unknown or whose component is disabled for user n2 becomes null. Only when b is
     * true does a miss fall back to the host's PackageManager.
     */
    public final ProviderInfo resolveProviderInternal(final String s, final int n, final int n2, final boolean b) {
        final int flags = adjustMatchFlags(n, n2);
        ProviderInfo providerInfo = this.componentResolver.resolveProvider(flags, n2, s);
        synchronized (this.packageStates) {
            if (providerInfo != null) {
                final PackageSetting packageSetting = this.getPackageSetting(providerInfo.packageName);
                if (packageSetting == null || !this.supportsMultiUser || !packageSetting.getUserState(n2).isComponentEnabled(flags, providerInfo)) {
                    providerInfo = null;
                }
            } else {
                providerInfo = null;
            }
        }
        return (providerInfo == null && b) ? this.packageManager.resolveContentProvider(s, flags) : providerInfo;
    }

    @Override
    public final ResolveInfo resolveActivity(final Intent intent, final int n) {
        return this.packageManager.resolveService(intent, n);
    }

    @Override
    public final void setComponentState(final ComponentName componentName, final int n, final int n2, final int n3) {
        final String packageName = componentName.getPackageName();
        final String className = componentName.getClassName();
        final PackageSetting packageSetting = this.findPackageSetting(packageName);
        if (packageSetting == null) {
            return;
        }
        // State 0 (default) changes neither set and goes straight to queueing. 1 adds the class to
        // the enabled set and removes it from the disabled set; 2 does the reverse. Any other
        // value returns without queueing.
        if (n != 0) {
            if (n == 1) {
                final PackageUserState orCreateUserState = packageSetting.getOrCreateUserState(n3);
                if (orCreateUserState.enabledComponents == null) {
                    orCreateUserState.enabledComponents = new HashSet<>(1);
                }
                final HashSet disabledComponents = orCreateUserState.disabledComponents;
                final boolean removed = disabledComponents != null && disabledComponents.remove(className);
                // The non-short-circuit | keeps both results. When the add found the class already
                // present and nothing was removed, no message is queued.
                if (!(orCreateUserState.enabledComponents.add(className) | removed)) {
                    return;
                }
            } else if (n == 2) {
                final PackageUserState orCreateUserState2 = packageSetting.getOrCreateUserState(n3);
                if (orCreateUserState2.disabledComponents == null) {
                    orCreateUserState2.disabledComponents = new HashSet<>(1);
                }
                final HashSet enabledComponents = orCreateUserState2.enabledComponents;
                final boolean removed = enabledComponents != null && enabledComponents.remove(className);
                if (!(orCreateUserState2.disabledComponents.add(className) | removed)) {
                    return;
                }
            } else {
                return;
            }
        }
        // Message 14 is queued one second later, at most one at a time, so several changes share
        // it.
        synchronized (this.packageStates) {
            if (!this.handler.hasMessages(14)) {
                this.handler.sendEmptyMessageDelayed(14, 1000L);
            }
        }
    }

    /**
     * Reconciles registered packages with the host. A package with a staged delayed update is
     * installed from its staging directory. A package the host still has is reinstalled from it
     * for each user. A clone install that the host has lost is moved to disabledPackages.
     */
    public final void handlePackageListChanges(final ArrayList list) {
        synchronized (this.packageStates) {
            for (final PackageSetting packageSetting : (ArrayList<PackageSetting>) list) {
                final String packageName = packageSetting.packageName;
                final PackageManager packageManager = this.packageManager;
                final PackageInfo packageInfo = PackageManagerReflect.getPackageInfo(0, packageManager, packageName);
                if ((packageSetting.pendingFlags & 1) != 0) {
                    // Apply a delayed update that was staged earlier.
                    final String packageName2 = packageSetting.packageName;
                    final ArrayList userIds = packageSetting.getUserIds(0);
                    final int size = userIds.size();
                    final int[] array = new int[size];
                    for (int i = 0; i < userIds.size(); ++i) {
                        array[i] = (Integer) userIds.get(i);
                    }
                    final File appDir = FileUtils.ensureDirectory(new File(StoragePaths.getDataDir(), "app"), false);
                    final File delayDir = FileUtils.ensureDirectory(new File(appDir, packageName2 + "-delay-update"), false);
                    // Only the first listed user gets the staged install. Nothing happens when the
                    // package has no users or the staging directory is gone.
                    if (size != 0 && delayDir.exists()) {
                        final InstallParams installParams = new InstallParams(array[0], 1, packageName2, delayDir.getAbsolutePath());
                        try {
                            this.installPackageInternal(installParams);
                        } catch (Exception ex) {
                            // The update is retried on the next change.
                        }
                    }
                    continue;
                }
                // While the host has this package, it is reinstalled from the host for every
                // listed user, with the package name given both as name and as source.
                if (packageInfo != null) {
                    final ArrayList userIds2 = packageSetting.getUserIds(0);
                    final int size = userIds2.size();
                    final int[] array2 = new int[size];
                    for (int k = 0; k < userIds2.size(); ++k) {
                        array2[k] = (Integer) userIds2.get(k);
                    }
                    boolean installed = false;
                    for (int l = 0; l < size; ++l) {
                        final int userId = array2[l];
                        // The first pass uses flags 2, the request-assistant bit. Once one install
                        // succeeds, later users get 66 = 0x40 | 0x02, which adds the existing-only
                        // bit, so installPackageInternal only marks them installed.
                        final int flags = this.findPackageSetting(packageInfo.packageName) != null && installed ? 66 : 2;
                        final String name = packageInfo.packageName;
                        final InstallParams installParams = new InstallParams(userId, flags, name, name);
                        ErrorResult installResult;
                        try {
                            installResult = this.installPackageInternal(installParams);
                        } catch (Exception ex3) {
                            // An exception counts as a failed install, so installed keeps its
                            // value and the next user still gets flags 2.
                            installResult = new ErrorResult(-110, "install fail with internal error.");
                        }
                        if (installResult.code == 1) {
                            installed = true;
                        }
                    }
                    continue;
                }
                // The host no longer has the package. A clone install leaves the live maps and
                // moves to disabledPackages; other installs stay as they are.
                if (packageSetting.installSource.isCloneInstall()) {
                    this.packageStates.remove(packageSetting.packageName);
                    this.packageStatesByUid.remove(packageSetting.appId);
                    this.disabledPackages.put(packageSetting.packageName, packageSetting);
                }
            }
        }
    }

    @Override
    public final void shutdown() {
        this.readyCondition.block(5000L);
    }

    /**
     * Returns the first activity matching MAIN/LAUNCHER in package s for user n, or null when none
     * resolves.
     */
    public final ActivityInfo getLaunchActivityInfo(final int n, final String s) {
        final Intent paramsAssistantLaunch = paramsAssistantLaunch(s);
        paramsAssistantLaunch.setPackage(s);
        final List activities = this.queryIntentActivities(0, n, paramsAssistantLaunch, paramsAssistantLaunch.resolveType(this.context));
        if (ObjectUtils2.isEmptyCollection(activities)) {
            return null;
        }
        return ((ResolveInfo) activities.get(0)).activityInfo;
    }

    /**
     * True for a clone of an app installed on the host, whose code stays the host's.
     */
    public final boolean isPackageInstalledByHost(final String s) {
        final PackageSetting packageSetting = this.findPackageSetting(s);
        return packageSetting != null && packageSetting.installSource.isCloneInstall();
    }

    /**
     * Reads the permission registry under the packageStates lock.
     */
    public final ArrayList getAllPermissionGroups(final int n) {
        synchronized (this.packageStates) {
            return this.permissionRegistry.getAllPermissionGroups(n);
        }
    }

    /**
     * Lists the registry's permissions for group s with flags n, under the packageStates lock.
     */
    public final ArrayList getPermissionsForGroup(final int n, final String s) {
        synchronized (this.packageStates) {
            return this.permissionRegistry.queryPermissions(n, s);
        }
    }
}
