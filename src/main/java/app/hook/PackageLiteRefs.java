package app.hook;

import android.content.pm.PackageParser;

/**
 * Reads a lite-parsed package (PackageParser.PackageLite).
 */
public final class PackageLiteRefs {
    public static boolean getUse32bitAbi(Object lite) {
        return ((PackageParser.PackageLite) lite).use32bitAbi;
    }

    public static String getPackageName(Object lite) {
        return ((PackageParser.PackageLite) lite).packageName;
    }

    public static String getBaseCodePath(Object lite) {
        return ((PackageParser.PackageLite) lite).baseCodePath;
    }

    public static int getVersionCode(Object lite) {
        return ((PackageParser.PackageLite) lite).versionCode;
    }

    public static String[] getSplitCodePaths(Object lite) {
        return ((PackageParser.PackageLite) lite).splitCodePaths;
    }
}
