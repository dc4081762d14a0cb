package app.hook;

import android.app.ActivityManager;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.List;

/**
 * getTasks: tasks unknown to the virtual activity manager are dropped, the others show its
 * activities.
 */
public final class RunningTaskFilter extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object data = request.getData();
        if (!(data instanceof List)) {
            return;
        }
        Iterator it = ((List) data).iterator();
        while (it.hasNext()) {
            ActivityManager.RunningTaskInfo taskInfo = (ActivityManager.RunningTaskInfo) it.next();
            int taskId = BuildUtils.isAndroidQOrAbove() ? taskInfo.taskId : taskInfo.id;
            ActivityHelper helper = ActivityHelper.getInstance();
            AppTaskInfo appTaskInfo = null;
            try {
                appTaskInfo = helper.service.getServiceState(taskId);
            } catch (RemoteException e) {
                ActivityHelper.handleRemoteException(e);
            }
            if (appTaskInfo == null) {
                it.remove();
            } else {
                taskInfo.topActivity = appTaskInfo.topActivity;
                taskInfo.baseActivity = appTaskInfo.baseActivity;
            }
        }
        request.reply(data);
    }
}
