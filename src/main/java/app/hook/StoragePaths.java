package app.hook;

import android.content.Context;

import java.io.File;

/**
 * Where the virtual space keeps its files, under the host's own data and external folders:
 * data/app/&lt;pkg&gt; holds each clone's APK and libraries, data/user[_de]/&lt;user&gt;/&lt;pkg&gt; its data.
 */
public final class StoragePaths {
    public static File rootDir;
    public static File dataRootDir;
    // The host's external files folder; clones' external data lives under it.
    public static File externalDir;
    // Paths of packages relocated by the host are rooted here.
    public static File baseDir;
    public static String userDataPrefix;
    public static String dataPrefix;
    public static String deUserDataPrefix;

    private StoragePaths() {
    }

    public static synchronized void init(Context context) {
        if (rootDir != null) {
            return;
        }
        rootDir = new File(context.getApplicationInfo().dataDir, "virtual");
        dataRootDir = new File(rootDir, "data");
        userDataPrefix = new File(dataRootDir, "user/0").getAbsolutePath() + File.separator;
        dataPrefix = new File(dataRootDir, "data").getAbsolutePath() + File.separator;
        deUserDataPrefix = new File(dataRootDir, "user_de/0").getAbsolutePath() + File.separator;
        initExternalDirs(context);
    }

    public static void initExternalDirs(Context context) {
        init(context);
        if (externalDir == null) {
            externalDir = context.getExternalFilesDir(null);
        }
        initBaseDir(context);
    }

    public static void initBaseDir(Context context) {
        init(context);
        if (baseDir == null) {
            baseDir = rootDir;
        }
    }

    public static File getDataDir() {
        return dataRootDir;
    }

    public static File getAppDataDir(String packageName) {
        return new File(new File(dataRootDir, "app"), packageName);
    }

    public static File getUserFile(int userId, String packageName) {
        return new File(new File(dataRootDir, "user/" + userId), packageName);
    }

    public static File getUserDeFile(int userId, String packageName) {
        return new File(new File(dataRootDir, "user_de/" + userId), packageName);
    }

    // Removes one user's data of a package: internal, device-protected and external.
    public static void deleteUserStorage(int userId, int flags, String packageName) {
        FileUtils.deleteRecursively(getUserFile(userId, packageName));
        FileUtils.deleteRecursively(getUserDeFile(userId, packageName));
        if (externalDir != null) {
            FileUtils.deleteRecursively(new File(externalDir, "gdy/storage/emulated/" + userId + "/Android/data/" + packageName));
        }
    }
}
