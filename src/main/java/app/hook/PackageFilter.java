package app.hook;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Package lists of the package side. Sets without a listed package are empty: no package gets
 * that treatment until one is added.
 */
public final class PackageFilter {
    // Google's store, services and framework: told of clone installs and removals, see every
    // caller's packages, and are shown as system, persistent apps inside the space.
    public static final HashSet<String> trustedPackages = new HashSet<>(Arrays.asList("com.android.vending", "com.google.android.gms", "com.google.android.gsf"));

    // Permission checks: a package of allowedPackages asked by one of allowedCallers, or any
    // package outside blockedPackages asked by one of blockedCallers, is granted.
    public static final HashSet<String> allowedPackages = new HashSet<>();
    public static final HashSet<String> allowedCallers = new HashSet<>();
    public static final HashSet<String> blockedPackages = new HashSet<>();
    public static final HashSet<String> blockedCallers = new HashSet<>();
    // Packages told their own container uid instead of the host's.
    public static final HashSet<String> realUidPackages = new HashSet<>();
    // Packages whose updates wait until the next package-list change.
    public static final HashSet<String> delayUpdatePackages = new HashSet<>();
    // Packages refused for alone installs.
    public static final HashSet<String> installBlacklist = new HashSet<>();
    // Packages kept on the per-user data layout on Q and above.
    public static final HashSet<String> noRedirectPackages = new HashSet<>();
    public static final HashSet<String> excludedPackages = new HashSet<>();
    // Callers told another package's container uid.
    public static final HashSet<String> callerPackages = new HashSet<>();
    public static final HashSet<String> knownPackages = new HashSet<>();
    // Alone installs whose paths are made relative to the host's base directory.
    public static final HashSet<String> hostPackages = new HashSet<>();

    // WebView providers that the webviewupdate service named to a clone: the clone loads them from
    // the device.
    public static final HashSet<String> packageNames = new HashSet<>();
    // Packages that report the fixed uid 19992 to clones.
    public static final HashSet<String> spoofedPackages = new HashSet<>();
    // Packages whose components are dropped from the container's answers.
    public static final HashSet<String> filteredPackages = new HashSet<>();
    // Provider packages that each calling package may not reach, by calling package.
    public static final HashMap<String, HashSet<String>> packageSets = new HashMap<>();

    // A device package that clones may see through the real package manager: a system package, a
    // trusted one or a WebView provider. Other device packages are hidden from clones.
    public static boolean isAllowed(String packageName) {
        return packageName != null && (isTrusted(packageName) || packageNames.contains(packageName) || isSystemPackage(packageName));
    }

    public static boolean isAllowed(ApplicationInfo info) {
        return info != null && (isSystemApp(info) || isTrusted(info.packageName) || packageNames.contains(info.packageName));
    }

    // True when the device has the package installed as a system app.
    public static boolean isSystemPackage(String packageName) {
        PackageManager packageManager = AppEnvironment.getInstance().packageManager;
        if (packageName == null || packageManager == null) {
            return false;
        }
        try {
            return isSystemApp(packageManager.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static boolean isFiltered(String packageName) {
        return filteredPackages.contains(packageName);
    }

    public static boolean isSpoofed(String packageName) {
        return spoofedPackages.contains(packageName);
    }

    public static boolean isTrusted(String packageName) {
        return trustedPackages.contains(packageName);
    }

    public static boolean needsFlags(String packageName) {
        return trustedPackages.contains(packageName);
    }
}
