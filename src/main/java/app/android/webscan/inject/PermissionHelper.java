package app.android.webscan.inject;

import android.os.Process;
import android.text.TextUtils;

import app.android.webscan.web.BaseScanWebActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PermissionHelper
{
    public static int checkPermission(
        BaseScanWebActivity activity,
        String permission)
    {
        if (!AndroidVersion.isAtLeastTiramisu() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission))
        {
            return new NotificationHelper(activity).notificationManager.areNotificationsEnabled() ? 0 : -1;
        }
        return activity.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissionsFiltered(
        BaseScanWebActivity activity,
        String[] permsAll,
        int code)
    {
        final Set<Integer> dropMask = new HashSet<>();
        for (int i = 0; i < permsAll.length; i++)
        {
            if (TextUtils.isEmpty(permsAll[i]))
            {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permsAll) + " must not contain null or empty values");
            }
            if (!AndroidVersion.isAtLeastTiramisu() && TextUtils.equals(permsAll[i], "android.permission.POST_NOTIFICATIONS"))
            {
                dropMask.add(i);
            }
        }
        final int dropSize = dropMask.size();
        final String[] perms = (dropSize > 0) ? new String[permsAll.length - dropSize] : permsAll;
        if (dropSize > 0)
        {
            if (dropSize == permsAll.length)
            {
                return;
            }
            for (int i = 0, j = 0; j < permsAll.length; j++)
            {
                if (!dropMask.contains(j))
                {
                    perms[i++] = permsAll[j];
                }
            }
        }
        activity.requestPermissions(perms, code);
    }

}
