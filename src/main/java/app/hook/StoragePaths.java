package app.hook;

import android.content.Context;

import java.io.File;

/**
 * Where the virtual space keeps its files, under the host's own data directory:
 * app/&lt;pkg&gt; for each package's APKs and native libraries, user/&lt;u&gt;/&lt;pkg&gt; and
 * user_de/&lt;u&gt;/&lt;pkg&gt; for each clone's data, and settings files at the top.
 */
public final class StoragePaths {
    // The data paths a clone is shown on Q and above.
    public static final String userDataPrefix = "/data/user/0/";
    public static final String dataPrefix = "/data/data/";
    public static final String deUserDataPrefix = "/data/user_de/0/";

    public static File rootDir;
    public static File dataRootDir;
    public static File baseDir;
    public static File externalDir;

    public static synchronized void init(Context context) {
        if (rootDir == null) {
            rootDir = new File(context.getApplicationInfo().dataDir, "gdy");
            dataRootDir = rootDir;
            initExternalDirs(context);
        }
    }

    public static void initBaseDir(Context context) {
        init(context);
    }

    public static void initExternalDirs(Context context) {
        baseDir = new File(context.getApplicationInfo().dataDir);
        externalDir = context.getExternalFilesDir(null);
        if (externalDir == null) {
            externalDir = new File(rootDir, "external");
        }
    }

    public static File getDataDir() {
        init(AppEnvironment.getInstance().context);
        return FileUtils.ensureDirectory(rootDir, true);
    }

    public static File getAppDataDir(String packageName) {
        return new File(new File(getDataDir(), "app"), packageName);
    }

    public static File getUserFile(int userId, String packageName) {
        return new File(new File(new File(getDataDir(), "user"), String.valueOf(userId)), packageName);
    }

    public static File getUserDeFile(int userId, String packageName) {
        return new File(new File(new File(getDataDir(), "user_de"), String.valueOf(userId)), packageName);
    }

    /**
     * The saved state of the container's job scheduler (JobSchedulerHelper).
     */
    public static File getVjsPropFile() {
        return new File(getDataDir(), "vjs.prop");
    }

    /**
     * Deletes a clone's data for one user: internal, device-protected and external.
     */
    public static void deleteUserStorage(int userId, int flags, String packageName) {
        FileUtils.deleteRecursively(getUserFile(userId, packageName));
        FileUtils.deleteRecursively(getUserDeFile(userId, packageName));
        File external = new File(new File(new File(externalDir, "gdy"), "/storage/emulated"), String.valueOf(userId));
        FileUtils.deleteRecursively(new File(new File(external, "/Android/data"), packageName));
    }
}
