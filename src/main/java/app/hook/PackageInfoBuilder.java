/*
 * Builds PackageInfo and ApplicationInfo objects for a package parsed from an install source,
 * rewriting their paths, data directories, uid, ABIs and shared libraries to point at container
 * storage and host identities. The constructor parses the package through PackageParserWrapper,
 * looks up the host's package info and creates PackageHookState. It then copies parsed fields and
 * component records in loadPackageData. Next it fills ABIs, the native library dir and shared
 * libraries, either from the system's view of the package (clone installs, initFromInfo) or from
 * the parsed manifest (prepareSharedLibraries). Later, getPackageInfo, getApplicationInfo and
 * getProviderInfo generate fresh info from the parsed package and pass copies through
 * fillApplicationInfo, which also overwrites the cached uid and can retry unfinished
 * shared-library resolution.
 */
package app.hook;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Pair;

import com.google.android.material.bottomappbar.a_2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class PackageInfoBuilder {
    public final Context context;
    public final PackageHookState packageHookState;

    /**
     * Host-side info for virtualPackageName, looked up in the constructor; when it is null,
     * fillApplicationInfo retries the lookup and caches the result here.
     */
    public PackageInfo hostPackageInfo;
    /**
     * The host app's own info, fetched with GET_GIDS; its gids become this builder's gids, and its
     * uid is the default uid reported by fillApplicationInfo.
     */
    public final PackageInfo originalPackageInfo;

    /**
     * Filled from the parsed package's sharedUserId field, not from a process name.
     */
    public String processName;

    public final InstallSource config;
    public final ContainerPackageService virtualCore;
    /**
     * Shell package name when requestAssistant is set, otherwise the host's own name;
     * fillApplicationInfo substitutes it for the host package name inside data directory paths.
     */
    public String virtualPackageName;
    public static final int NONE = 0;

    /**
     * Library files reported in every ApplicationInfo; replaced by collectSharedLibraries only
     * when it gathers a non-empty set.
     */
    public String[] sharedLibraryFiles;
    /**
     * SharedLibraryInfo entries from the system (initFromInfo) or from matching in
     * collectSharedLibraries; entries are appended without de-duplication.
     */
    public final ArrayList sharedLibraries = new ArrayList<>();
    /**
     * Maps a receiver's component name to its items list; only receivers with a name and a
     * non-empty list are put here.
     */
    public final HashMap componentNameMap = new HashMap<>();

    /**
     * Last uid chosen by fillApplicationInfo; it starts at 0 and is overwritten on every fill.
     */
    public int uid;
    /**
     * Holds the static shared library name on O and above, null below.
     */
    public String cpuAbi;

    /**
     * Holds the parsed split names, which fillApplicationInfo hands on when an ApplicationInfo has
     * none.
     */
    public String[] apkPaths;
    public String sourceDir;
    public String apkParentDir;
    /**
     * Static shared library version: a long on P and above, an int widened on O, 0 below.
     */
    public long longVersionCode;
    public Bundle extras;
    public String packageName;

    public final int[] gids;
    public String[] splitApkPaths;
    /**
     * Holds the primary CPU ABI, written into ApplicationInfo as primaryCpuAbi.
     */
    public String apkPath;
    public String nativeLibraryDir;
    /**
     * Holds the secondary CPU ABI, or null when only one ABI applies.
     */
    public String secondaryPath;

    public final Object packageObject;
    public final PackageParserWrapper environment;
    /**
     * Collects the package's requested permission names; getPackageInfo passes a copy of them to
     * the info generator.
     */
    public final ArrayList sharedLibraryNames = new ArrayList<>();
    /**
     * Cleared only when a static library cannot be found; while false, non-clone fills retry
     * library resolution.
     */
    public boolean sharedLibsResolved = true;

    // Initialize Package
    public final void initFromInfo() {
        // Flags 0 still gain 0x40 | 0x400 inside getHostPackageInfo; a null result means the
        // system has no such package.
        PackageInfo info = this.getHostPackageInfo(0, this.packageName);
        Pair res;
        // The system's ABIs are used only if useSysAbi is set and the package is installed;
        // otherwise the first two configured ABIs are used. A one-element supportedAbis gives a
        // null secondary, and an empty array would throw on index 0.
        if (this.config.useSysAbi && info != null) {
            res = new Pair<>(ApplicationInfoAccessor.getPrimaryCpuAbi(info.applicationInfo), ApplicationInfoAccessor.getSecondaryCpuAbi(info.applicationInfo));
        } else {
            String[] supportedAbis = this.config.supportedAbis;
            res = new Pair<>(supportedAbis[0], supportedAbis.length > 1 ? supportedAbis[1] : null);
        }
        this.apkPath = (String) res.first;
        this.secondaryPath = (String) res.second;

        // Without useSysAbi or system info, this yields the container lib dir, which throws
        // outside the hub process.
        this.nativeLibraryDir = this.getNativeLibraryDir(info);

        if (info != null) {
            // The system's library files and infos seed the fields that fillApplicationInfo later
            // writes into every ApplicationInfo.
            this.sharedLibraryFiles = info.applicationInfo.sharedLibraryFiles;
            final List sharedLibraryInfos = ApplicationInfoAccessor.getSharedLibraryInfos(info.applicationInfo);
            if (sharedLibraryInfos != null) {
                this.sharedLibraries.addAll(sharedLibraryInfos);
            }
        }
    }

    public final void loadPackageData() throws IllegalAccessException {
        // Every read here goes reflectively through parsedPackage; the constructor calls this
        // after packageHookState exists, because each component record is built against it.
        this.packageName = this.environment.getParsedPackageName();
        this.processName = (String) NativePackageReader.sharedUserId.get(this.environment.parsedPackage);
        String codePath = this.config.baseCodePath;
        this.sourceDir = codePath;

        // For split installs the scan dir is the base APK's parent directory; for single APKs it
        // is the code path itself.
        this.apkParentDir = this.config.splitApk ? new File(this.config.baseCodePath).getParent() : codePath;

        // A failing reflective read leaves split paths null, so fillApplicationInfo keeps whatever
        // split dirs the generated info carries.
        String[] splitCodePaths = null;
        try {
            splitCodePaths = NativePackageReader.getSplitCodePaths(this.environment.parsedPackage);
        } catch (Exception e) {
        }
        this.splitApkPaths = splitCodePaths;
        String[] splitNames = null;
        try {
            splitNames = NativePackageReader.getSplitNames(this.environment.parsedPackage);
        } catch (Exception e) {
        }
        this.apkPaths = splitNames;

        this.extras = (Bundle) NativePackageReader.appMetaData.field.get(this.environment.parsedPackage);
        // The O check comes before the field read, so older platforms never touch that field.
        this.cpuAbi = BuildUtils.isOreoOrAbove()
                ? (String) NativePackageReader.staticSharedLibraryName.field.get(this.environment.parsedPackage) : null;
        this.longVersionCode = BuildUtils.isPieOrAbove()
                ? ((Long) NativePackageReader.staticSharedLibraryLongVersion.field.get(this.environment.parsedPackage)).longValue()
                : BuildUtils.isOreoOrAbove()
                ? ((Integer) NativePackageReader.staticSharedLibraryVersion.field.get(this.environment.parsedPackage)).intValue() : 0L;
        // Each parsed component is wrapped in a record held by packageHookState. A null list is
        // skipped.
        List list = (List) NativePackageReader.activities.get(this.environment.parsedPackage);
        if (list != null) {
            for (Object obj : list) {
                this.packageHookState.activities.add(new ActivityInfoWrapper(this.packageHookState, obj));
            }
        }

        list = (List) NativePackageReader.receivers.get(this.environment.parsedPackage);
        if (list != null) {
            for (Object obj : list) {
                ActivityInfoWrapper receiverRecord = new ActivityInfoWrapper(this.packageHookState, obj);
                this.packageHookState.receivers.add(receiverRecord);
                // Only receivers with both a component name and a non-empty items list enter
                // componentNameMap, whose filters the dynamic receivers are registered with.
                // getSharedLibrariesFor returns null for all others.
                if (!(receiverRecord.getComponentName() == null || ObjectUtils2.isEmptyCollection(receiverRecord.items))) {
                    this.componentNameMap.put(receiverRecord.getComponentName(), receiverRecord.items);
                }
            }
        }
        List<Object> servicesList = (List<Object>) NativePackageReader.services.get(this.environment.parsedPackage);
        if (servicesList != null) {
            for (Object obj : servicesList) {
                this.packageHookState.services.add(new ServiceInfoNode(this.packageHookState, obj));
            }
        }
        List<Object> providersList = (List<Object>) NativePackageReader.providers.get(this.environment.parsedPackage);
        if (providersList != null) {
            for (Object obj : providersList) {
                this.packageHookState.providers.add(new ProviderInfoHolder(this.packageHookState, obj));
            }
        }
        List<Object> instrumentationsList = (List<Object>) NativePackageReader.instrumentation.get(this.environment.parsedPackage);
        // Requested permissions are kept by name only; an empty or null list adds nothing.
        List<String> permissions = (List<String>) NativePackageReader.requestedPermissions.get(this.environment.parsedPackage);
        if (!ObjectUtils2.isEmptyCollection(permissions)) {
            this.sharedLibraryNames.addAll(permissions);
        }
        List<Object> permissionsList = (List<Object>) NativePackageReader.permissions.get(this.environment.parsedPackage);
        if (permissionsList != null) {
            for (Object obj : permissionsList) {
                this.packageHookState.permissions.add(new PermissionWrapper(this.packageHookState, obj));
            }
        }
        List<Object> permissionGroupsList = (List<Object>) NativePackageReader.permissionGroups.get(this.environment.parsedPackage);
        if (permissionGroupsList != null) {
            for (Object obj : permissionGroupsList) {
                this.packageHookState.permissionGroups.add(new PermissionGroupWrapper(this.packageHookState, obj));
            }
        }
    }

    // Package Info
    public final PackageInfo getPackageInfo(int flags, int userId) {
        PackageInfo packageInfo = null;
        // For clone installs the real system entry is tried first; any exception or a null result
        // falls through to generating from the parsed package.
        if (this.config.isCloneInstall()) {
            try {
                packageInfo = PackageManagerReflect.getPackageInfo(flags, this.context.getPackageManager(), this.packageName);
            } catch (Exception e) {
            }
        }
        if (packageInfo == null) {
            File codePath = new File(this.sourceDir);
            PackageParserWrapper parser = this.environment;
            int[] hostGids = this.originalPackageInfo.gids;
            // The same code path's modification time is read twice and passed as both time
            // arguments.
            long lastModified = codePath.lastModified();
            long lastModifiedAgain = codePath.lastModified();
            HashSet grantedNames = new HashSet(this.sharedLibraryNames);
            // add both direct-boot match flags unless the caller set one of them
            int parseFlags = (flags & 0xc0000) == 0 ? 0xc0000 | flags : flags;
            packageInfo = (PackageInfo) PackageParserReflect.generatePackageInfo(parser.parsedPackage, hostGids, parseFlags, lastModified, lastModifiedAgain, grantedNames, parser.parserFactory, parser.userId);
        }
        // Whichever source produced the info, the host's gids replace its own.
        packageInfo.gids = this.gids;
        // The ApplicationInfo is copied before filling so the generated object is not mutated, and
        // its dataDir is cleared before the fill recomputes it.
        ApplicationInfo copy = new ApplicationInfo(packageInfo.applicationInfo);
        copy.dataDir = null;
        packageInfo.applicationInfo = fillApplicationInfo(copy, flags, userId);
        // For the package compared here, signatures come from gsf inside the container when that
        // user has it enabled, otherwise from the host system's entry for the same package name.
        if (GmsSupport.signatureFixEnabled && TextUtils.equals(packageInfo.packageName, "com.google.android.gms")) {
            // GET_SIGNING_CERTIFICATES | GET_SIGNATURES, or GET_SIGNATURES alone before P
            int signatureFlags = BuildUtils.isPieOrAbove() ? 134217792 : 64;
            PackageInfo pkgInfo;
            if (this.virtualCore.isUserEnabled(userId, "com.google.android.gsf")) {
                pkgInfo = this.virtualCore.getPackageInfo(userId, signatureFlags, "com.google.android.gsf");
            } else {
                pkgInfo = getHostPackageInfo(signatureFlags, packageInfo.packageName);
            }
            if (pkgInfo != null) {
                packageInfo.signatures = pkgInfo.signatures;
                if (BuildUtils.isPieOrAbove()) {
                    a_2.j(packageInfo, pkgInfo.signingInfo);
                }
            }
        }
        // On clone installs below P, signatures are taken from the host system's entry for this
        // package and override any set just above.
        if (isVirtualProcess()) {
            PackageInfo hostInfo = getHostPackageInfo(!BuildUtils.isPieOrAbove() ? 64 : 134217792, packageInfo.packageName);
            if (hostInfo != null) {
                packageInfo.signatures = hostInfo.signatures;
                if (BuildUtils.isPieOrAbove()) {
                    a_2.j(packageInfo, hostInfo.signingInfo);
                }
            }
        }
        // Each component is pointed at the single filled ApplicationInfo so uid, dirs and ABIs
        // agree across all of them.
        if (packageInfo.activities != null) {
            for (ActivityInfo activityInfo : packageInfo.activities) {
                activityInfo.applicationInfo = packageInfo.applicationInfo;
            }
        }
        if (packageInfo.receivers != null) {
            for (ActivityInfo activityInfo : packageInfo.receivers) {
                activityInfo.applicationInfo = packageInfo.applicationInfo;
            }
        }
        if (packageInfo.providers != null) {
            for (ProviderInfo providerInfo : packageInfo.providers) {
                providerInfo.applicationInfo = packageInfo.applicationInfo;
            }
        }
        if (packageInfo.services != null) {
            for (ServiceInfo serviceInfo : packageInfo.services) {
                serviceInfo.applicationInfo = packageInfo.applicationInfo;
            }
        }
        return packageInfo;
    }

    public final ProviderInfo getProviderInfo(ProviderInfoHolder providerEntry, int flags, int userId) {
        // The stored entry is copied so per-call metaData and applicationInfo stay off it.
        ProviderInfo providerInfo = new ProviderInfo(providerEntry.providerInfo);
        // Stored metaData is attached only when GET_META_DATA is requested; otherwise the copied
        // value is left as it was.
        if ((flags & PackageManager.GET_META_DATA) != 0 && providerEntry.metaData != null) {
            providerInfo.metaData = providerEntry.metaData;
        }
        // A fresh copy of the stored ApplicationInfo is filled per call, so per-user dirs and uid
        // are never written into the stored entry.
        providerInfo.applicationInfo = fillApplicationInfo(new ApplicationInfo(providerEntry.providerInfo.applicationInfo), flags, userId);
        return providerInfo;
    }

    public final ApplicationInfo getApplicationInfo(int flags, int userId) {
        // The generator's result is null-checked and copied before filling, so the parser's own
        // object is left unchanged.
        ApplicationInfo appInfo = (ApplicationInfo) PackageParserReflect.generateApplicationInfo(this.environment.parsedPackage, flags, this.environment.parserFactory, this.environment.userId);
        if (appInfo == null) {
            return null;
        }
        appInfo = new ApplicationInfo(appInfo);

        fillApplicationInfo(appInfo, flags, userId);
        if (TextUtils.isEmpty(appInfo.processName)) {
            appInfo.processName = appInfo.packageName;
        }
        return appInfo;
    }

    public final List getSharedLibrariesFor(ComponentName activity) {
        List list;
        synchronized (this.componentNameMap) {
            list = (List) this.componentNameMap.get(activity);
        }
        return list;
    }

    //------------HELPERS--------------------------------------------------
    public final String getNativeLibraryDir(PackageInfo pkgInfo) {
        // With useSysAbi and system info, the system's native dir is returned without touching
        // container storage.
        if (this.config.useSysAbi && pkgInfo != null) {
            return pkgInfo.applicationInfo.nativeLibraryDir;
        }
        String packageName = this.packageName;
        // requestAssistant is compared against ArchInfo.getBitness(): when the two are equal the
        // subdir is "arm", otherwise "arm64".
        boolean foundUid = this.config.requestAssistant;
        // Any call that reaches container storage has to run in the hub process, or this
        // RuntimeException ends it.
        if (!AppEnvironment.isHubProcess()) {
            throw new RuntimeException("this is not core process");
        }
        File appRootDir = StoragePaths.dataRootDir;
        File pkgDir = StoragePaths.getAppDataDir(packageName);
        // The result is <app data dir>/lib/<arm or arm64>, with both directories ensured before
        // the path is returned.
        appRootDir = FileUtils.ensureDirectory(new File(pkgDir, "lib"), false);
        File libDir = FileUtils.ensureDirectory(new File(appRootDir, ArchInfo.getBitness() == foundUid ? "arm" : "arm64"), true);
        return libDir.getAbsolutePath();
    }

    public final PackageInfo getHostPackageInfo(int flags, String packageName) {
        // Any exception, including an unknown package, becomes null, so every caller null-checks
        // the result.
        try {
            // always ask for signatures and shared library files
            return PackageManagerReflect.getPackageInfo(flags | 0x40 | 0x400, this.context.getPackageManager(), packageName);
        } catch (Exception e) {
            return null;
        }
    }

    public final String resolvePackageName() {
        // The field is assigned as well as returned, so callers that also assign the return value
        // store the same string twice.
        this.virtualPackageName = this.config.requestAssistant ? this.config.shellPackageName : this.context.getPackageName();
        return this.virtualPackageName;
    }

    // App Data

    public final ApplicationInfo fillApplicationInfo(ApplicationInfo appInfo, int flags, int userId) {
        // Source dirs are filled only when the generated info lacks them; existing values win.
        if (appInfo.sourceDir == null) {
            appInfo.sourceDir = this.sourceDir;
        }
        if (appInfo.publicSourceDir == null) {
            appInfo.publicSourceDir = this.sourceDir;
        }
        String packageName = appInfo.packageName;
        boolean hasLegacyExternalStorage;
        // Legacy-style data paths apply only on Q and above, and only to packages outside both
        // filter sets and the prefix tested here.
        if (PackageFilter.noRedirectPackages.contains(packageName) || (packageName != null && packageName.startsWith("com.supercell.")) || PackageFilter.excludedPackages.contains(packageName)) {
            hasLegacyExternalStorage = false;
        } else {
            hasLegacyExternalStorage = BuildUtils.isAndroidQOrAbove();
        }
        String str;
        // The pattern uses userDataPrefix for user 0 and dataPrefix for other users, followed by
        // the package name.
        if (hasLegacyExternalStorage) {
            if (userId == 0) {
                str = androidx.activity.a_2.p(new StringBuilder(), StoragePaths.userDataPrefix, "%s");
            } else {
                str = androidx.activity.a_2.p(new StringBuilder(), StoragePaths.dataPrefix, "%s");
            }
            appInfo.dataDir = String.format(str, appInfo.packageName);
        } else if (this.config.requestAssistant) {
            appInfo.dataDir = StoragePaths.getUserFile(userId, this.packageName).getAbsolutePath().replace(this.context.getPackageName(), this.virtualPackageName);
        } else {
            appInfo.dataDir = StoragePaths.getUserFile(userId, this.packageName).getAbsolutePath();
        }
        // The credential-protected dir is kept equal to dataDir; it is written only when the two
        // differ.
        if (!TextUtils.equals(ApplicationInfoAccessor.getCredentialProtectedDataDir(appInfo), appInfo.dataDir)) {
            ApplicationInfoAccessor.setCredentialProtectedDataDir(appInfo, appInfo.dataDir);
        }
        // Device-protected dirs follow the same three-way choice, but the legacy branch uses
        // deUserDataPrefix for all users.
        if (hasLegacyExternalStorage) {
            appInfo.deviceProtectedDataDir = String.format(androidx.activity.a_2.p(new StringBuilder(), StoragePaths.deUserDataPrefix, "%s"), appInfo.packageName);
        }
        else if (this.config.requestAssistant) {
            appInfo.deviceProtectedDataDir = StoragePaths.getUserDeFile(userId, this.packageName).getAbsolutePath().replace(this.context.getPackageName(), this.virtualPackageName);
        }
        else {
            appInfo.deviceProtectedDataDir = StoragePaths.getUserDeFile(userId, this.packageName).getAbsolutePath();
        }
        // The reported uid depends on the caller, found from the Binder calling pid. A listed
        // caller package asking about another package gets that package's per-user container uid.
        // Otherwise requestAssistant reports the shell package's host uid, and the default is the
        // host app's uid.
        ActivityServiceImpl activityService = ActivityServiceImpl.getInstance();
        int reportedUid = this.uid;
        String processClientName = activityService.getPackageForProcess(Binder.getCallingPid());
        if (PackageFilter.callerPackages.contains(processClientName)
            && processClientName != null
            && !TextUtils.equals(processClientName, appInfo.packageName)) {
            reportedUid = ContainerPackageService.getInstance().getUidForPackage(userId, appInfo.packageName);
        }
        else if (this.config.requestAssistant) {
            // The shell package is looked up once and cached in hostPackageInfo; if the lookup
            // fails, the uid left over from the previous fill is reported.
            if (this.hostPackageInfo != null) {
                reportedUid = this.hostPackageInfo.applicationInfo.uid;
            }
            else {
                this.virtualPackageName = this.resolvePackageName();
                if (this.virtualPackageName != null) {
                  this.hostPackageInfo = this.getHostPackageInfo(0, this.virtualPackageName);
                  if (this.hostPackageInfo != null) {
                      reportedUid = this.hostPackageInfo.applicationInfo.uid;
                  }
                }
            }
        }
        else {
            reportedUid = this.originalPackageInfo.applicationInfo.uid;
        }
        // Storing the chosen uid here means the next fill falls back to it when every lookup
        // fails.
        this.uid = reportedUid;
        appInfo.uid = reportedUid;

        appInfo.nativeLibraryDir = this.nativeLibraryDir;

        if (ApplicationInfoAccessor.getScanSourceDir(appInfo) == null) {
            ApplicationInfoAccessor.setScanSourceDir(appInfo, this.apkParentDir);
        }
        if (ApplicationInfoAccessor.getScanPublicSourceDir(appInfo) == null) {
            ApplicationInfoAccessor.setScanPublicSourceDir(appInfo, this.apkParentDir);
        }
        if (appInfo.splitSourceDirs == null) {
            appInfo.splitSourceDirs = this.splitApkPaths;
        }
        if (appInfo.splitPublicSourceDirs == null) {
            appInfo.splitPublicSourceDirs = this.splitApkPaths;
        }
        if (this.apkPath != null) {
            ApplicationInfoAccessor.setPrimaryCpuAbi(appInfo, this.apkPath);
        }
        // The secondary native dir is a sibling of nativeLibraryDir: for ".../lib/arm64", the part
        // before the last "/" is ".../lib", and the resolved secondary dir name is joined to it.
        // This relies on nativeLibraryDir holding a "/".
        if (this.secondaryPath != null) {
            ApplicationInfoAccessor.setSecondaryCpuAbi(appInfo, this.secondaryPath);
            if (!TextUtils.isEmpty(this.nativeLibraryDir) && TextUtils.isEmpty(ApplicationInfoAccessor.getSecondaryNativeLibraryDir(appInfo))) {
                String secondaryNativeLibraryDir = this.nativeLibraryDir.substring(0, this.nativeLibraryDir.lastIndexOf("/"));
                if (!TextUtils.isEmpty(ArchInfo.resolveSecondaryDir(this.secondaryPath))) {
                    ApplicationInfoAccessor.setSecondaryNativeLibraryDir(appInfo, new File(secondaryNativeLibraryDir, ArchInfo.resolveSecondaryDir(this.secondaryPath)).getAbsolutePath());
                }
            }
        }
        if (Build.VERSION.SDK_INT >= 26 && appInfo.splitNames == null) {
            com.mbridge.msdk.playercommon.exoplayer2.util.a_2.v(appInfo, this.apkPaths);
        }
        if (TextUtils.isEmpty(appInfo.processName)) {
            appInfo.processName = appInfo.packageName;
        }
        // Resolution is retried on every non-clone fill until it yields something. previousFiles
        // is captured first because collectSharedLibraries overwrites sharedLibraryFiles. It
        // starts from an empty set, so only static-library matches can add paths, and the earlier
        // files are merged in afterwards.
        if (!this.config.isCloneInstall() && !this.sharedLibsResolved) {
            HashSet resolvedLibs = new HashSet();
            String[] previousFiles = this.sharedLibraryFiles;
            collectSharedLibraries(resolvedLibs);
            if (!ObjectUtils2.isEmptyCollection(resolvedLibs)) {
                if (previousFiles != null) {
                    resolvedLibs.addAll(new HashSet(Arrays.asList(previousFiles)));
                }
                this.sharedLibraryFiles = (String[]) resolvedLibs.toArray(new String[resolvedLibs.size()]);
                this.sharedLibsResolved = true;
            }
        }
        appInfo.sharedLibraryFiles = this.sharedLibraryFiles;
        // Library infos are attached only when some are known and the ApplicationInfo carries
        // none.
        if (!(this.sharedLibraries.isEmpty() || ApplicationInfoAccessor.getSharedLibraryInfos(appInfo) != null)) {
            ApplicationInfoAccessor.setSharedLibraryInfos(appInfo, this.sharedLibraries);
        }
        // Metadata is attached only on request.
        if ((flags & PackageManager.GET_META_DATA) != 0) {
            appInfo.metaData = this.extras;
        }
        // For packages selected by needsFlags, the system and persistent flags are added to
        // whatever flags were generated.
        if (PackageFilter.needsFlags(this.packageName)) {
            appInfo.flags |= ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_PERSISTENT;
        }
        // -1 is the undefined category; the hint from PackageSetting is applied only then, and
        // only when settings exist.
        if (appInfo.category == -1) {
            PackageSetting settings = this.packageHookState.settings;
            if (settings != null) {
                com.mbridge.msdk.playercommon.exoplayer2.util.a_2.s(settings.categoryHint, appInfo);
            }
        }
        // The package is reported as enabled on every fill.
        appInfo.enabled = true;
        return appInfo;
    }

    public final void collectSharedLibraries(HashSet paths) {
        // Matching runs only on Q and above with a parsed package object; otherwise only the final
        // non-empty check runs.
        if (!(this.packageObject == null || !BuildUtils.isAndroidQOrAbove())) {
            List<String> staticLibraries;
            long[] staticLibraryVersions = null;
            // If either reflective read throws, staticLibraries becomes null and static matching
            // is skipped.
            try {
                staticLibraries = NativePackageReader.getUsesStaticLibraries(this.packageObject);
                staticLibraryVersions = NativePackageReader.getUsesStaticLibrariesVersions(this.packageObject);
            } catch (Exception e) {
                staticLibraries = null;
            }
            PackageManager pm = this.context.getPackageManager();
            List<SharedLibraryInfo> availableLibs = com.mbridge.msdk.playercommon.exoplayer2.util.a_2.q(pm);
            // A null list of available libraries skips all matching, but the incoming paths can
            // still replace sharedLibraryFiles below.
            if (availableLibs != null) {
                // Libraries known to the container for this package are appended to those reported
                // by the system PackageManager.
                List<SharedLibraryInfo> dynamicLibs = ContainerPackageService.getInstance().getServices(0, NONE, this.packageName);
                if (!ObjectUtils2.isEmptyCollection(dynamicLibs)) {
                    availableLibs.addAll(dynamicLibs);
                }
                // Every available library whose names list contains an incoming entry is recorded;
                // one entry can match several libraries.
                for (String path : (HashSet<String>) paths) {
                    for (SharedLibraryInfo sharedLibInfo : availableLibs) {
                        List libNames = SharedLibraryHelper.getNames(sharedLibInfo);
                        if (libNames != null && libNames.contains(path)) {
                            this.sharedLibraries.add(sharedLibInfo);
                        }
                    }
                }
                // Names and versions are paired by index, so static matching runs only when both
                // lists have equal length.
                if (!ObjectUtils2.isEmptyCollection(staticLibraries) && staticLibraryVersions != null && staticLibraryVersions.length != 0) {
                    int size = staticLibraries.size();
                    if (size == staticLibraryVersions.length) {
                        for (int libIndex = 0; libIndex < size; libIndex++) {
                            boolean found = false;
                            String staticLibName = (String) staticLibraries.get(libIndex);
                            // A match needs a static type, an exact long version and an equal
                            // name; for example, a use of "x" at version 3 matches only entries
                            // named "x" whose getLongVersion() is 3. Each match adds its names to
                            // paths.
                            for (int i = 0; i < availableLibs.size(); i++) {
                                SharedLibraryInfo sharedLibInfo = (SharedLibraryInfo) availableLibs.get(i);
                                // type 2 is a static shared library
                                if (sharedLibInfo != null && sharedLibInfo.getType() == 2 && sharedLibInfo.getLongVersion() == staticLibraryVersions[libIndex] && TextUtils.equals(sharedLibInfo.getName(), staticLibName)) {
                                    List libNames = SharedLibraryHelper.getNames(sharedLibInfo);
                                    if (libNames != null) {
                                        paths.addAll(libNames);
                                        this.sharedLibraries.add(sharedLibInfo);
                                        found = true;
                                    }
                                }
                            }
                            // An unmatched static library falls back to a container-installed
                            // package of that name, adding its base APK path. If that package is
                            // missing too, sharedLibsResolved is cleared, so fillApplicationInfo
                            // retries later.
                            if (!found) {
                                PackageInfo libPackage = ContainerPackageService.getInstance().getPackageInfo(0, NONE, staticLibName);
                                if (libPackage == null || libPackage.applicationInfo == null) {
                                    this.sharedLibsResolved = false;
                                } else {
                                    paths.add(libPackage.applicationInfo.sourceDir);
                                }
                            }
                        }
                    }
                }
            }
        }
        // An empty set leaves the previous sharedLibraryFiles untouched.
        if (!ObjectUtils2.isEmptyCollection(paths)) {
            this.sharedLibraryFiles = (String[]) paths.toArray(new String[paths.size()]);
        }
    }


    // Full Constructor
    public PackageInfoBuilder(Context context, InstallSource config) throws IllegalAccessException, InvocationTargetException {
        this.context = context;
        this.virtualCore = ContainerPackageService.getInstance();
        this.config = config;
        // Resolved before the host lookup below, which queries virtualPackageName.
        this.virtualPackageName = this.resolvePackageName();
        this.environment = new PackageParserWrapper(context);

        SystemClock.uptimeMillis();
        // The parser receives this builder before the fields that follow are assigned.
        this.packageObject = this.environment.parsePackage(config.getCodeFile(), this);
        SystemClock.uptimeMillis();
        // Parse flags are applied unless this is a clone install below P.
        if (!this.isVirtualProcess()) {
           this.environment.applyParseFlags();
        }
        this.hostPackageInfo = this.getHostPackageInfo(0, this.virtualPackageName);
        // The constructor later reads gids from this result, so the host's own lookup has to
        // succeed.
        this.originalPackageInfo = this.getHostPackageInfo(PackageManager.GET_GIDS, context.getPackageName());
        // The hook state must exist before loadPackageData, which adds component records to it.
        this.packageHookState = new PackageHookState(this, this.environment.getParsedPackageName());
        this.loadPackageData();
        // Clone installs take ABIs and libraries from the system's entry; all others derive them
        // from the parsed manifest.
        if (this.config.isCloneInstall()) {
            this.initFromInfo();
        } else {
            this.prepareSharedLibraries();
        }
        this.gids = this.originalPackageInfo.gids;
    }

    public final boolean isVirtualProcess() {
        // True only for clone installs on platforms below P; for example, a clone install on P or
        // above gives false.
        return !BuildUtils.isPieOrAbove() && this.config.isCloneInstall();
    }

    public final void prepareSharedLibraries() {
        int i = 0;
        boolean relocate;
        // Clone installs never relocate paths; other packages relocate only if listed in
        // hostPackages.
        if (this.config.isCloneInstall()) {
            HashSet knownPackages = PackageFilter.knownPackages;
            relocate = false;
        } else {
            relocate = PackageFilter.hostPackages.contains(this.packageName);
        }
        if (relocate) {
            // The base dir is initialised on demand; if it is still null, construction fails with
            // an AndroidRuntimeException.
            if (StoragePaths.baseDir == null) {
                StoragePaths.initBaseDir(AppEnvironment.getInstance().context);
                if (StoragePaths.baseDir == null) {
                    throw new AndroidRuntimeException("BASE NULL ERROR!");
                }
            }
            String baseDir = StoragePaths.baseDir.getAbsolutePath();
            // Every occurrence of the base dir is removed. For example, with base "/b", the path
            // "/b/data/app/p/base.apk" becomes "/data/app/p/base.apk", and the scan dir is
            // recomputed from the result.
            this.sourceDir = this.sourceDir.replace(baseDir, "");
            this.apkParentDir = this.config.splitApk ? new File(this.sourceDir).getParent() : this.sourceDir;
            if (!ObjectUtils2.isEmptyArray(this.splitApkPaths)) {
                for (int i2 = 0; i2 < this.splitApkPaths.length; i2++) {
                    // Split paths under the base dir lose that prefix; others are cut to start at
                    // "/data/app/" when it occurs, and otherwise stay as they are.
                    if (this.splitApkPaths[i2].startsWith(baseDir)) {
                        String[] strArr = this.splitApkPaths;
                        strArr[i2] = strArr[i2].replace(baseDir, "");
                    } else {
                        String replaceString = this.splitApkPaths[i2];
                        int appPos = replaceString.indexOf("/data/app/");
                        if (appPos >= 0) {
                            replaceString = replaceString.substring(appPos);
                        }
                        this.splitApkPaths[i2] = replaceString;
                    }
                }
            }
        }
        // Unlike initFromInfo, useSysAbi is ignored here, and getNativeLibraryDir(null) always
        // uses the container dir, so this must run in the hub process.
        Pair info =  new Pair<>(this.config.supportedAbis[0], this.config.supportedAbis.length > 1 ? this.config.supportedAbis[1] : null);
        this.apkPath = (String) info.first;
        this.secondaryPath = (String) info.second;
        this.nativeLibraryDir = this.getNativeLibraryDir(null);
        ArrayList fileNames = new ArrayList();
        FieldAccessor usesLibrariesField = NativePackageReader.usesLibrariesField;
        // A missing field accessor counts as no libraries declared.
        List usesLibraries = usesLibrariesField != null ? (List) usesLibrariesField.get(this.packageObject) : null;
        FieldAccessor usesOptionalLibrariesField = NativePackageReader.usesOptionalLibrariesField;
        List usesOptionalLibraries = usesOptionalLibrariesField != null ? (List) usesOptionalLibrariesField.get(this.packageObject) : null;
        if (!ObjectUtils2.isEmptyCollection(usesLibraries)) {
            fileNames.addAll(usesLibraries);
        }
        if (!ObjectUtils2.isEmptyCollection(usesOptionalLibraries)) {
            fileNames.addAll(usesOptionalLibraries);
        }
        HashSet sysLibraries = new HashSet();
        // Each declared library name is mapped to /system/framework/<name>.jar, and only files
        // that exist are kept. "org.apache.http.legacy" also adds legacyJarPath whether or not its
        // framework jar exists, and null names add nothing.
        while (i < fileNames.size()) {
            File libraryFile;
            String libraryPath =  (String) fileNames.get(i);
            if (libraryPath != null) {
                libraryFile = new File("/system/framework/", libraryPath + ".jar");
                libraryPath = libraryFile.exists() ? libraryFile.getAbsolutePath() : null;
            } else {
                libraryPath = null;
            }
            if (libraryPath != null) {
                sysLibraries.add(libraryPath);
            }
            if (TextUtils.equals((CharSequence) fileNames.get(i), "org.apache.http.legacy")) {
                sysLibraries.add(ApacheLegacyLib.legacyJarPath);
            }
            i++;
        }
        // The gathered jar paths seed collectSharedLibraries, which writes sharedLibraryFiles
        // whenever the set is non-empty.
        collectSharedLibraries(sysLibraries);
    }
}
