package app.hook;

import java.util.Arrays;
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

    public static boolean isTrusted(String packageName) {
        return trustedPackages.contains(packageName);
    }

    public static boolean needsFlags(String packageName) {
        return trustedPackages.contains(packageName);
    }
}
