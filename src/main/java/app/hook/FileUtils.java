package app.hook;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the package side. Failures are reported by the return value, never thrown.
 */
public final class FileUtils {

    /**
     * Returns the directory; with create it is made, parents included, when missing.
     */
    public static File ensureDirectory(File dir, boolean create) {
        if (create && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Moves the contents of directory from into directory to, which is created when missing.
     */
    public static boolean moveFile(File from, File to) {
        if (from == null || !from.isDirectory()) {
            return false;
        }
        to.mkdirs();
        File[] children = from.listFiles();
        if (children == null) {
            return false;
        }
        for (File child : children) {
            File target = new File(to, child.getName());
            if (!child.renameTo(target)) {
                if (child.isDirectory() ? !moveFile(child, target) : !copyFile(child, target)) {
                    return false;
                }
                deleteRecursively(child);
            }
        }
        return true;
    }

    /**
     * Copies a file, or a directory's contents, to the target. A file copied onto a directory
     * keeps its name there.
     */
    public static boolean copyFile(File from, File to) {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children == null) {
                return false;
            }
            for (File child : children) {
                if (!copyFile(child, new File(to, child.getName()))) {
                    return false;
                }
            }
            return true;
        }
        if (to.isDirectory()) {
            to = new File(to, from.getName());
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A plain file name: not empty, not "." or "..", with no path separator or NUL character.
     */
    public static boolean isValidFileName(String name) {
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return false;
        }
        return name.indexOf('/') < 0 && name.indexOf('\0') < 0;
    }

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    public static void closeQuietly(FileDescriptor fd) {
        if (fd != null) {
            try {
                android.system.Os.close(fd);
            } catch (Exception e) {
            }
        }
    }

    /** The crash reports' event-file check (crashreport.ReportFileFilter): any event file. */
    public static boolean acceptFile(File dir, String name) {
        return name.startsWith("event");
    }
}
