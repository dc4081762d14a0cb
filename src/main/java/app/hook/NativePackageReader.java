package app.hook;

import java.util.List;

/**
 * Fields of a parsed package (PackageParser.Package).
 */
public abstract class NativePackageReader {
    @FieldAlias(name = "mSharedUserId")
    public static FieldAccessor sharedUserId;
    @FieldAlias(name = "splitCodePaths")
    public static FieldAccessor splitCodePaths;
    @FieldAlias(name = "splitNames")
    public static FieldAccessor splitNames;
    @FieldAlias(name = "mAppMetaData")
    public static FieldAccessor appMetaData;
    @FieldAlias(name = "staticSharedLibName")
    public static FieldAccessor staticSharedLibraryName;
    @FieldAlias(name = "staticSharedLibVersion")
    public static FieldAccessor staticSharedLibraryLongVersion;
    // An int before P, a long from P on.
    @FieldAlias(name = "staticSharedLibVersion")
    public static FieldAccessor staticSharedLibraryVersion;
    @FieldAlias(name = "activities")
    public static FieldAccessor activities;
    @FieldAlias(name = "receivers")
    public static FieldAccessor receivers;
    @FieldAlias(name = "services")
    public static FieldAccessor services;
    @FieldAlias(name = "providers")
    public static FieldAccessor providers;
    @FieldAlias(name = "instrumentation")
    public static FieldAccessor instrumentation;
    @FieldAlias(name = "requestedPermissions")
    public static FieldAccessor requestedPermissions;
    @FieldAlias(name = "permissions")
    public static FieldAccessor permissions;
    @FieldAlias(name = "permissionGroups")
    public static FieldAccessor permissionGroups;
    @FieldAlias(name = "usesStaticLibraries")
    public static FieldAccessor usesStaticLibraries;
    @FieldAlias(name = "usesStaticLibrariesVersions")
    public static FieldAccessor usesStaticLibrariesVersions;
    @FieldAlias(name = "usesLibraries")
    public static FieldAccessor usesLibrariesField;
    @FieldAlias(name = "usesOptionalLibraries")
    public static FieldAccessor usesOptionalLibrariesField;
    @FieldAlias(name = "packageName")
    public static FieldAccessor packageNameField;
    @FieldAlias(name = "mPreferredOrder")
    public static FieldAccessor preferredOrder;

    static {
        ReflectionHelper.bindStaticFieldsByName(NativePackageReader.class, "android.content.pm.PackageParser$Package");
    }

    public static String[] getSplitCodePaths(Object parsedPackage) {
        return (String[]) splitCodePaths.get(parsedPackage);
    }

    public static Integer getPreferredOrder(Object parsedPackage) {
        return (Integer) preferredOrder.get(parsedPackage);
    }

    public static String[] getSplitNames(Object parsedPackage) {
        return (String[]) splitNames.get(parsedPackage);
    }

    public static List<String> getUsesStaticLibraries(Object parsedPackage) {
        return (List<String>) usesStaticLibraries.get(parsedPackage);
    }

    public static long[] getUsesStaticLibrariesVersions(Object parsedPackage) {
        return (long[]) usesStaticLibrariesVersions.get(parsedPackage);
    }
}
