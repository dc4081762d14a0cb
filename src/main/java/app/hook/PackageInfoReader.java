/*
 * Gathers facts about an installed package for the container package service. The constructor
 * records whether flag bit 32 was given. loadPackage fills the name, source dir, split dirs, a
 * split flag, a 32-bit ABI flag and the version code from the system PackageInfo.
 */
package app.hook;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Arrays;

public final class PackageInfoReader {
    public final ContainerPackageService context;
    public final boolean isWantedFlag;
    public String packageName;
    public String sourceDir;
    public String[] splitSourceDirs;
    public boolean hasSplits = false;
    public boolean has32BitAbi = false;
    public int versionCode = 0;
    public boolean delayUpdate = false;

    public final ErrorResult loadPackage(String pkg) {
        PackageInfo info = PackageManagerReflect.getPackageInfo(1088, this.context.packageManager, pkg);
        // If no PackageInfo is found, the result is an ErrorResult with code -2 and no field
        // changes; success returns null.
        if (info == null) {
            return new ErrorResult(-2, "getPackageInfo with error package name");
        }
        this.sourceDir = info.applicationInfo.sourceDir;
        this.splitSourceDirs = info.applicationInfo.splitSourceDirs;
        // hasSplits is only ever set to true here and is never reset, so a reader reused on
        // another package keeps an earlier true.
        if (!ObjectUtils2.isEmptyArray(this.splitSourceDirs)) {
            this.hasSplits = true;
        }
        // This is set only on a 64-bit runtime whose primary ABI is listed among the device's
        // 32-bit ABIs; a null primary ABI leaves it false.
        if (VmRuntimeHelper.is64Bit() && Build.SUPPORTED_32_BIT_ABIS != null) {
            String primary = ApplicationInfoAccessor.getPrimaryCpuAbi(info.applicationInfo);
            if (primary != null && Arrays.asList(Build.SUPPORTED_32_BIT_ABIS).contains(primary)) {
                this.has32BitAbi = true;
            }
        }
        this.packageName = info.packageName;
        this.versionCode = info.versionCode;
        return null;
    }

    public PackageInfoReader(ContainerPackageService containerPkgService, int flags) {
        boolean wanted = true;
        this.context = containerPkgService;
        // isWantedFlag is true only when bit 32 (0x20) is set; for example, flags 33 gives true
        // and flags 1 gives false.
        if ((flags & 32) == 0) {
            wanted = false;
        }
        this.isWantedFlag = wanted;
    }
}
