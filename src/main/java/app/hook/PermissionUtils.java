/*
 * Holds permission-name tables and rewrites runtime-permission request intents.
 * addMediaPermissions takes a REQUEST_PERMISSIONS intent and, when needsMediaPermissionUpgrade
 * agrees, replaces any storage permissions in the requested names with the three READ_MEDIA
 * permissions. The three account arrays are parallel, and permissionIndex maps each name to its
 * position in them.
 */
package app.hook;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class PermissionUtils {
    /**
     * Entry i here, in accountPermissionDesc and in accountPermissionGranted all describe the same
     * permission, so the three arrays must keep the same length and order.
     */
    public static final String[] accountPermissions = {
            "android.permission.ACCOUNT_MANAGER",
            "android.permission.GET_ACCOUNTS",
            "android.permission.GET_ACCOUNTS_PRIVILEGED",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    public static final String[] accountPermissionDesc = {
            "android.permission.MANAGE_ACCOUNTS", null, null, null, null
    };
    public static final boolean[] accountPermissionGranted = {true, true, true, false, false};
    public static final HashMap permissionIndex = new HashMap();
    public static final List storagePermissions = Arrays.asList(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    );
    public static final List mediaPermissions = Arrays.asList(
            "android.permission.READ_MEDIA_AUDIO",
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO"
    );

    static {
        for (int i = 0; i < accountPermissions.length; i++) {
            // Example: "android.permission.GET_ACCOUNTS" maps to 1, so its granted flag is
            // accountPermissionGranted[1], which is true.
            permissionIndex.put(accountPermissions[i], Integer.valueOf(i));
        }
    }

    public static void addMediaPermissions(int uid, Intent intent, String packageName) {
        // The action must be REQUEST_PERMISSIONS and the intent must carry the names extra;
        // otherwise the intent is left untouched.
        boolean isRequest = TextUtils.equals("android.content.pm.action.REQUEST_PERMISSIONS", intent.getAction());
        if (isRequest && intent.hasExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")) {
            isRequest = true;
        } else {
            isRequest = false;
        }
        if (!isRequest) {
            return;
        }
        if (needsMediaPermissionUpgrade(uid, packageName)) {
            String[] stringArrayExtra = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            // A null or empty names array leaves the intent as it was.
            if (ObjectUtils2.isEmptyArray(stringArrayExtra)) {
                return;
            }
            // A mutable copy is needed because the fixed-size list from Arrays.asList does not
            // support removal through its iterator.
            ArrayList arrayList = new ArrayList(Arrays.asList(stringArrayExtra));
            Iterator it = arrayList.iterator();
            boolean removed = false;
            while (true) {
                if (it.hasNext()) {
                    if (storagePermissions.contains((String) it.next())) {
                        it.remove();
                        removed = true;
                    }
                } else {
                    // If no storage permission was found, the extra is not rewritten. Media names
                    // that were already requested are appended again and can appear twice.
                    if (removed) {
                        // Example: [CAMERA, READ_EXTERNAL_STORAGE] becomes [CAMERA,
                        // READ_MEDIA_AUDIO, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO].
                        arrayList.addAll(mediaPermissions);
                        String[] names = new String[arrayList.size()];
                        for (int i = 0; i < arrayList.size(); i++) {
                            names[i] = (String) arrayList.get(i);
                        }
                        intent.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names);
                        return;
                    }
                    return;
                }
            }
        }
    }

    public static boolean needsMediaPermissionUpgrade(int uid, String packageName) {
        // Below API 33 no upgrade is ever needed.
        if (Build.VERSION.SDK_INT < 33) {
            return false;
        }
        int targetSdkVersion = 0;
        // In the hub process the package's target SDK comes from the package service for user 0,
        // and an unknown package yields false; other processes use getRemoteTargetSdk.
        if (AppEnvironment.isHubProcess()) {
            ApplicationInfo applicationInfo = ContainerPackageService.getInstance().getApplicationInfo(0, uid, packageName);
            if (applicationInfo == null) {
                return false;
            }
            targetSdkVersion = applicationInfo.targetSdkVersion;
        } else {
            targetSdkVersion = AppEnvironment.getInstance().getRemoteTargetSdk();
        }
        // Example: with AppEnvironment's target at 33, a package target of 30 gives true, while a
        // package target of 29 or 33 gives false.
        return AppEnvironment.getInstance().getTargetSdkVersion() >= 33 && targetSdkVersion < 33 && targetSdkVersion >= 30;
    }
}
