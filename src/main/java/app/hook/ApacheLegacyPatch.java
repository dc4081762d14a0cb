package app.hook;

import java.util.ArrayList;

public final class ApacheLegacyPatch extends SdkAwareFilter {
    @Override
    public final void apply(PackageInfoBuilder pkg) {
        // Packages targeting below 28 get org.apache.http.legacy unless they already declare it
        if ((SdkAwareFilter.getTargetSdk(pkg) < 28)) {
            // While the package is being parsed the builder has no package object yet; the parser's
            // is used then. Both reads resolve it the same way.
            Object packageObj = pkg.packageObject;
            if (packageObj == null) {
                packageObj = pkg.environment.parsedPackage;
            }
            // A field that reflection could not resolve reads as a null list.
            ArrayList<String> usesLibraries = (ArrayList) (NativePackageReader.usesLibrariesField != null ? NativePackageReader.usesLibrariesField.get(packageObj) : null);
            Object targetObject = pkg.packageObject;
            if (targetObject == null) {
                targetObject = pkg.environment.parsedPackage;
            }
            ArrayList<String> usesOptionalLibraries = (ArrayList) (NativePackageReader.usesOptionalLibrariesField != null ? NativePackageReader.usesOptionalLibrariesField.get(targetObject) : null);
            // A declaration as either required or optional counts as already present.
            boolean hasLibrary = usesLibraries != null && usesLibraries.contains("org.apache.http.legacy");
            boolean hasOptionalLibrary = usesOptionalLibraries != null && usesOptionalLibraries.contains("org.apache.http.legacy");
            if (!hasLibrary && !hasOptionalLibrary) {
                if (usesLibraries == null) {
                    usesLibraries = new ArrayList();
                }
                // Inserted at index 0, ahead of the other libraries.
                usesLibraries.add(0, "org.apache.http.legacy");
                if (NativePackageReader.usesLibrariesField != null) {
                    NativePackageReader.usesLibrariesField.set(targetObject, usesLibraries);
                }
            }
        }
    }
}
