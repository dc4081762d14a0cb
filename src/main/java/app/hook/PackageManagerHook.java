/*
 * Hooks the package system service. The constructor hands the stub's asInterface reference to the
 * base class, and registerMethods maps each intercepted package manager method name to a handler
 * object. execute runs the base setup and then points ActivityThread's cached package manager at
 * the resulting proxy. Handlers fall into three groups: those that route a query through the
 * container, those built with a fixed constant result, and those registered only from a given
 * Android release on.
 */
package app.hook;

public final class PackageManagerHook extends BaseServiceStub {
    public PackageManagerHook() {
        super(PackageManagerStubRef.asInterfaceRef);
    }

    @Override
    public final String getServiceName() {
        // The system service name of the package manager.
        return "package";
    }

    @Override
    public final void registerMethods() {
        replaceMethod("getPackageInfo", new PackageInfoHook());
        replaceMethod("checkSignatures", new OpCheckHook());
        replaceMethod("checkPackageStartable", new PackageCheckHook());
        replaceMethod("isPackageAvailable", new BooleanQueryHook());
        replaceMethod("getPackageUid", new UidHook());
        // getPackageUid and its Etc variant each get their own UidHook instance; the gid pair
        // below likewise shares the ReflectiveCall type.
        replaceMethod("getPackageUidEtc", new UidHook());
        replaceMethod("getPackageGids", new ReflectiveCall());
        replaceMethod("getPackageGidsEtc", new ReflectiveCall());
        replaceMethod("getPermissionInfo", new PermissionInfoHook());
        replaceMethod("canRequestPackageInstalls", new BooleanResultSetter());
        replaceMethod("resolveIntent", new ResolveInfoHook());
        replaceMethod("getApplicationInfo", new ApplicationInfoHook());
        // QueryIntentFilterHook: 1 activities, 2 services, 3 receivers, 4 providers.
        // ComponentInfoQuery: 1 receiver, 2 activity, 3 service, 4 provider.
        replaceMethod("queryIntentActivities", new QueryIntentFilterHook(1));
        // The codes for receivers (3) and services (2) here differ from getReceiverInfo and
        // getServiceInfo below (1 and 3); each code must follow the numbering of the class it is
        // passed to.
        replaceMethod("queryIntentReceivers", new QueryIntentFilterHook(3));
        replaceMethod("queryIntentServices", new QueryIntentFilterHook(2));
        replaceMethod("queryIntentContentProviders", new QueryIntentFilterHook(4));
        // isPackageFrozen is handled by PermissionCheckHook built with Boolean.FALSE.
        replaceMethod("isPackageFrozen", new PermissionCheckHook(Boolean.FALSE));
        replaceMethod("getActivityInfo", new ComponentInfoQuery(2));
        replaceMethod("getReceiverInfo", new ComponentInfoQuery(1));
        replaceMethod("getServiceInfo", new ComponentInfoQuery(3));
        replaceMethod("getProviderInfo", new ComponentInfoQuery(4));
        // checkPermission goes to PackageCompareHook, which resolves it through the container's
        // package service rather than the system.
        replaceMethod("checkPermission", new PackageCompareHook());
        // From here, the grant, revoke and permission-flag methods are built with fixed values:
        // addPermission true, getPermissionFlags 0, and the others null.
        replaceMethod("addPermission", new ConstantResultHook(Boolean.TRUE));
        replaceMethod("grantPermission", new ConstantResultHook(null));
        replaceMethod("revokePermission", new ConstantResultHook(null));
        replaceMethod("grantRuntimePermission", new ConstantResultHook(null));
        replaceMethod("revokeRuntimePermission", new ConstantResultHook(null));
        replaceMethod("resetRuntimePermissions", new ConstantResultHook(null));
        replaceMethod("getPermissionFlags", new ConstantResultHook(Integer.valueOf(0)));
        replaceMethod("updatePermissionFlags", new ConstantResultHook(null));
        replaceMethod("updatePermissionFlagsForAllApps", new ConstantResultHook(null));
        replaceMethod("shouldShowRequestPermissionRationale", new PackageNameReplaceHandler());
        // These two handlers receive this stub itself, unlike the others, which take only
        // constants or nothing.
        replaceMethod("getPackagesForUid", new PackageListHandler(this));
        replaceMethod("getNameForUid", new CallingPackageHook(this));
        replaceMethod("resolveService", new ResolveServiceHook());
        replaceMethod("getInstalledPackages", new PackageListHook());
        replaceMethod("getInstalledApplications", new ApplicationListHook());
        replaceMethod("resolveContentProvider", new ProviderQueryHook());
        replaceMethod("queryContentProviders", new ProviderListMerger());
        replaceMethod("getInstallerPackageName", new InstallerPackageHandler());
        replaceMethod("setComponentEnabledSetting", new ComponentEnabledHook());
        replaceMethod("getComponentEnabledSetting", new ComponentLookupHook());
        replaceMethod("setComponentEnabledSettings", new SetComponentStates());
        replaceMethod("addOnPermissionsChangeListener", new ConstantResultHook(null));
        replaceMethod("removeOnPermissionsChangeListener", new ConstantResultHook(null));
        replaceMethod("getSharedLibraries", new ProviderListHook());
        replaceMethod("getApplicationEnabledSetting", new PermissionCheckHook2());
        // isInstantApp and setInstantAppCookie are both registered with the constant false.
        replaceMethod("isInstantApp", new ConstantResultHook(Boolean.FALSE));
        replaceMethod("setInstantAppCookie", new ConstantResultHook(Boolean.FALSE));
        replaceMethod("addPermissionAsync", new ConstantResultHook(Boolean.TRUE));
        replaceMethod("notifyDexLoad", new ConstantResultHook(null));
        replaceMethod("notifyDexLoadWithStatus", new ConstantResultHook(null));
        replaceMethod("notifyPackageUse", new ConstantResultHook(null));
        replaceMethod("freeStorageAndNotify", new ClearPackageDataHandler());
        replaceMethod("getPackageInstaller", new IInterfaceMethodHandler());
        replaceMethod("setApplicationCategoryHint", new MethodHook());
        // installExistingPackageAsUser is registered with the constant 1.
        replaceMethod("installExistingPackageAsUser", new ConstantResultHook(Integer.valueOf(1)));
        replaceMethod("deletePackage", new PackageDeleteHandler());
        replaceMethod("deletePackageAsUser", new PackageDeleteHandler());
        replaceMethod("setApplicationEnabledSetting", new ThreeArgServiceAction());
        // getArtManager is hooked only from Nougat on.
        if (BuildUtils.isNougatOrAbove()) {
            replaceMethod("getArtManager", new BinderInterfaceHook());
        }
        // From Android R on, install-source info and the suspended-state query are hooked as well.
        if (BuildUtils.isROrAbove()) {
            replaceMethod("getInstallSourceInfo", new InstallerSourceHandler());
            replaceMethod("isPackageSuspendedForUser", new PackageStateHook());
        }
        // From Android S on, getTargetSdkVersion is hooked, and separate PackageStateHook
        // instances cover both splash screen theme calls.
        if (BuildUtils.isSOrAbove()) {
            replaceMethod("getTargetSdkVersion", new PackageTargetSdkHandler());
            replaceMethod("setSplashScreenTheme", new PackageStateHook());
            replaceMethod("getSplashScreenTheme", new PackageStateHook());
        }
    }

    /**
     * Runs after super.execute(): ActivityThread's cached package manager becomes the hooked proxy,
     * so this process's PackageManager calls reach the hooks too.
     */
    @Override
    public final void execute() {
        super.execute();
        // When serviceHolder is null, ActivityThread keeps whatever package manager it had cached.
        if (serviceHolder != null) {
            ActivityThreadHooks.packageManager.set(serviceHolder.proxyInterface);
        }
    }
}
