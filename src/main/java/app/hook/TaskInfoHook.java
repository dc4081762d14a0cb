package app.hook;

import android.app.ActivityManager;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.d_2;

/**
 * IAppTask.getTaskInfo: the task's info shows the activities the virtual activity manager records
 * for it.
 */
public final class TaskInfoHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        ActivityManager.RecentTaskInfo recentTaskInfo = (ActivityManager.RecentTaskInfo) request.getData();
        if (recentTaskInfo == null) {
            return;
        }
        int taskId = BuildUtils.isAndroidQOrAbove() ? recentTaskInfo.taskId : recentTaskInfo.id;
        ActivityHelper helper = ActivityHelper.getInstance();
        AppTaskInfo appTaskInfo = null;
        try {
            appTaskInfo = helper.service.getServiceState(taskId);
        } catch (RemoteException e) {
            ActivityHelper.handleRemoteException(e);
        }
        if (appTaskInfo != null) {
            d_2.q(recentTaskInfo, appTaskInfo.topActivity);
            d_2.B(recentTaskInfo, appTaskInfo.baseActivity);
            d_2.D(recentTaskInfo, appTaskInfo.baseActivity);
            d_2.r(recentTaskInfo, appTaskInfo.baseIntent);
            RecentTaskHelper.setRealActivity(recentTaskInfo, appTaskInfo.realActivity);
        }
        request.reply(recentTaskInfo);
    }
}
