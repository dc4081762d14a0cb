package app.hook;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    public static void deleteRecursively(File file) {
        if (file == null) {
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

    public static void deleteRecursively(String path) {
        deleteRecursively(new File(path));
    }

    // Makes the folder if needed and returns it; shared is for folders other uids read (native
    // libraries).
    public static File ensureDirectory(File dir, boolean shared) {
        dir.mkdirs();
        if (shared) {
            dir.setReadable(true, false);
            dir.setExecutable(true, false);
        }
        return dir;
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    // A plain name: not empty, no folder separator, not "." or "..".
    public static boolean isValidFileName(String name) {
        return name != null && !name.isEmpty() && name.indexOf('/') < 0 && !name.equals(".") && !name.equals("..");
    }

    public static boolean moveFile(File from, File to) {
        deleteRecursively(to);
        return from.renameTo(to);
    }

    // Copies a file, or a folder with all it holds, to 'to'.
    public static void copyFile(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyFile(child, new File(to, child.getName()));
                }
            }
            return;
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                closeQuietly(out);
            }
        } finally {
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
