/*
 * For packages that target an SDK above 29, removes the maps library entry from the required
 * library list and the optional library list of the parsed package, both reached through reflected
 * fields in NativePackageReader.
 */
package app.hook;

import java.util.ArrayList;

public final class MapsExclusionFilter extends SdkAwareFilter {
    private static final String MAPS_STUB = "com.google.android.maps";

    @Override
    public void apply(PackageInfoBuilder builder) {
        // Packages that target 29 or lower keep both lists unchanged, and so do packages where
        // getTargetSdk falls back to 28.
        if (getTargetSdk(builder) > 29) {
            Object parsed = builder.packageObject;
            // The builder's own package object is preferred, and the environment's parsed package
            // is used only when that object is null.
            if (parsed == null) {
                parsed = builder.environment.parsedPackage;
            }
            // When the reflected field is missing, the list is null and is skipped; removing an
            // absent entry changes nothing.
            ArrayList<String> libs = NativePackageReader.usesLibrariesField != null
                    ? (ArrayList<String>) NativePackageReader.usesLibrariesField.get(parsed) : null;
            if (libs != null) {
                libs.remove(MAPS_STUB);
                libs.isEmpty();
            }
            if ((parsed = builder.packageObject) == null) {
                parsed = builder.environment.parsedPackage;
            }
            ArrayList<String> optLibs = NativePackageReader.usesOptionalLibrariesField != null
                    ? (ArrayList<String>) NativePackageReader.usesOptionalLibrariesField.get(parsed) : null;
            if (optLibs != null) {
                optLibs.remove(MAPS_STUB);
                optLibs.isEmpty();
            }
        }
    }
}
