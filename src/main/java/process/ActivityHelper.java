package process;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

/**
 * Process helpers of the web screens. Each ScanWeb slot runs in a process of its own, and its
 * WebView keeps its data (the web login) in a directory named after that process.
 */
public final class ActivityHelper {
    public static boolean dataDirectorySet;

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return context.getPackageName();
    }

    /** Gives the process's WebView its own data directory, before the first WebView is made. */
    public static void beforeCreate(Activity activity) {
        if (Build.VERSION.SDK_INT < 28 || dataDirectorySet) {
            return;
        }
        String processName = getProcessName(activity);
        if (!activity.getPackageName().equals(processName)) {
            WebView.setDataDirectorySuffix(processName.substring(processName.indexOf(':') + 1));
        }
        dataDirectorySet = true;
    }
}
