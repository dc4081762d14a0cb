package app.hook;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.content.pm.pkg.FrameworkPackageUserState;

import java.io.File;
import java.util.Set;

/**
 * The platform's package parser: parses an APK (or a directory of split APKs) and generates
 * PackageInfo and ApplicationInfo from the parsed package.
 */
public final class PackageParserReflect {
    @FieldAlias(name = "PARSE_IS_SYSTEM_DIR")
    public static StaticFieldAccessor parseIsSystemDir;

    static {
        ReflectionHelper.bindStaticFields(PackageParserReflect.class, PackageParser.class);
    }

    public static Object createPackageParser() {
        return new PackageParser();
    }

    public static void setCallback(Object parser, PackageParser.Callback callback) {
        ((PackageParser) parser).setCallback(callback);
    }

    public static Object parsePackage(Object parser, File file) {
        try {
            return ((PackageParser) parser).parsePackage(file, 0);
        } catch (PackageParser.PackageParserException e) {
            return null;
        }
    }

    public static void collectCertificates(Object parser, Object parsedPackage, int flags) throws PackageParser.PackageParserException {
        PackageParser.collectCertificates((PackageParser.Package) parsedPackage, false);
    }

    /**
     * Returns null when the file is no package.
     */
    public static Object parsePackageLite(File file) {
        try {
            return PackageParser.parsePackageLite(file, 0);
        } catch (PackageParser.PackageParserException e) {
            return null;
        }
    }

    // One APK's name, split name and version (PackageParser.ApkLite).
    public static Object parseApkLite(File file) throws PackageParser.PackageParserException {
        return PackageParser.parseApkLite(file, 0);
    }

    public static PackageInfo generatePackageInfo(Object parsedPackage, int[] gids, int flags, long firstInstallTime, long lastUpdateTime, Set<String> grantedPermissions, Object state, int userId) {
        return PackageParser.generatePackageInfo((PackageParser.Package) parsedPackage, gids, flags, firstInstallTime, lastUpdateTime, grantedPermissions, (FrameworkPackageUserState) state, userId);
    }

    public static ApplicationInfo generateApplicationInfo(Object parsedPackage, int flags, Object state, int userId) {
        return PackageParser.generateApplicationInfo((PackageParser.Package) parsedPackage, flags, (FrameworkPackageUserState) state, userId);
    }
}
