package app.hook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.internal.content.NativeLibraryHelper;

import java.io.File;
import java.util.Arrays;

/**
 * Picks the ABI of a package being installed. A clone takes the host install's ABI; an alone
 * install takes the first device ABI its APK has libraries for, and keeps the handle that
 * NativeCopyMethod copies them from.
 */
public final class PackageAbiHelper {
    public final String packageName;
    public final String sourceDir;
    public final boolean hasSplits;
    public final boolean aloneInstall;
    public final boolean force64Bit;
    public final boolean has32BitAbi;
    public final Context context;
    // The package that hosts the clone's processes; null until the installer picks one.
    public String abiOverride;
    public boolean nativeLibsPresent;
    public Object fileHandle;

    public PackageAbiHelper(String packageName, String sourceDir, boolean hasSplits, boolean aloneInstall, boolean force64Bit, boolean has32BitAbi, Context context) {
        this.packageName = packageName;
        this.sourceDir = sourceDir;
        this.hasSplits = hasSplits;
        this.aloneInstall = aloneInstall;
        this.force64Bit = force64Bit;
        this.has32BitAbi = has32BitAbi;
        this.context = context;
    }

    public final AbiInfo computeAbiInfo() {
        AbiInfo info = new AbiInfo();
        info.usesLibrary = !aloneInstall;
        // A 32-bit app on a 64-bit runtime runs in the 32-bit assistant.
        info.required = has32BitAbi && VmRuntimeHelper.is64Bit() && !force64Bit;
        String[] abis = info.required ? Build.SUPPORTED_32_BIT_ABIS : Build.SUPPORTED_ABIS;
        if (!aloneInstall) {
            ApplicationInfo host = PackageManagerReflect.getApplicationInfo(context.getPackageManager(), packageName);
            info.primaryAbi = host != null ? ApplicationInfoAccessor.getPrimaryCpuAbi(host) : null;
            info.secondaryAbi = host != null ? ApplicationInfoAccessor.getSecondaryCpuAbi(host) : null;
        } else {
            try {
                File code = new File(sourceDir);
                NativeLibraryHelper.Handle handle = NativeLibraryHelper.Handle.create(hasSplits ? code.getParentFile() : code);
                fileHandle = handle;
                int index = NativeLibraryHelper.findSupportedAbi(handle, abis);
                if (index >= 0) {
                    nativeLibsPresent = true;
                    info.extended = true;
                    info.primaryAbi = abis[index];
                }
            } catch (Exception e) {
                nativeLibsPresent = false;
            }
        }
        if (TextUtils.isEmpty(info.primaryAbi) && abis.length > 0) {
            info.primaryAbi = abis[0];
        }
        if (TextUtils.equals(info.primaryAbi, info.secondaryAbi) || (info.secondaryAbi != null && !Arrays.asList(Build.SUPPORTED_ABIS).contains(info.secondaryAbi))) {
            info.secondaryAbi = null;
        }
        return info;
    }
}
