/*
 * Base for steps that edit a PackageInfoBuilder. getTargetSdk builds ApplicationInfo reflectively
 * from the builder's parsed package and returns its target SDK.
 */
package app.hook;

import android.content.pm.ApplicationInfo;

public abstract class SdkAwareFilter {
    public static int getTargetSdk(PackageInfoBuilder builder) {
        ApplicationInfo info;
        try {
            info = (ApplicationInfo) PackageParserReflect.generateApplicationInfo(builder.environment.parsedPackage, 0, builder.environment.parserFactory, builder.environment.userId);
        } catch (Exception e) {
            // Any failure while building the application info counts as target SDK 28.
            return 28;
        }
        return info.targetSdkVersion;
    }

    public abstract void apply(PackageInfoBuilder builder);
}
