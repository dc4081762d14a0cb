package app.hook;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * APK files handed to an alone install.
 */
public final class ApkFileUtils {
    /**
     * Copies each descriptor's content into dir as base.apk, split1.apk, ...
     */
    public static void copyToFiles(ParcelFileDescriptor[] descriptors, File dir) throws IOException {
        for (int i = 0; i < descriptors.length; i++) {
            File target = new File(dir, i == 0 ? "base.apk" : "split" + i + ".apk");
            try (InputStream in = new FileInputStream(descriptors[i].getFileDescriptor()); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    /**
     * The package name of the first APK in dir that parses, or null.
     */
    public static String resolvePackageName(PackageManager packageManager, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.isFile()) {
                PackageInfo info = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                if (info != null) {
                    return info.packageName;
                }
            }
        }
        return null;
    }
}
