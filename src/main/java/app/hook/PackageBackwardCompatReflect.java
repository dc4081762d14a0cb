package app.hook;

import android.content.pm.PackageParser;

/**
 * PackageBackwardCompatibility.modifySharedLibraries(PackageParser.Package), where the platform
 * has it (P): adds the libraries that older apps used to get from the boot class path. Null
 * where it is missing; the package side then applies its own HookChain.
 */
public abstract class PackageBackwardCompatReflect {
    @ClassRef(name = "modifySharedLibraries", value = {PackageParser.Package.class})
    public static MethodInvoker modifySharedLibrariesMethod;

    static {
        ReflectionHelper.bindStaticFieldsByName(PackageBackwardCompatReflect.class, "android.content.pm.PackageBackwardCompatibility");
    }

    public static void modifySharedLibraries(Object parsedPackage) {
        modifySharedLibrariesMethod.invokeOrThrow(new Object[]{parsedPackage});
    }
}
