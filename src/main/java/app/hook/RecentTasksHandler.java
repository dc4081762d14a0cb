/*
 * Filters and rewrites the recent-tasks result of the real call. The result may be a
 * ParceledListSlice or a plain List; a slice is unwrapped, edited in place, and wrapped again.
 * Each task is looked up by id in the activity service. Unknown tasks are removed; for known
 * tasks, the service's top, base and real activities and its base intent are passed to setter
 * helpers.
 */
package app.hook;

import android.app.ActivityManager;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.d_2;

import java.util.Iterator;
import java.util.List;

public final class RecentTasksHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object data = request.getData();
        // A null result is left as it is, and no reply is sent.
        if (data != null) {
            boolean isParceledListSlice = ParceledListSliceReflect.isParceledListSlice((Class<?>) ((ReflectiveInvocation) request).method.getReturnType());
            Object list = isParceledListSlice ? ParceledListSliceReflect.getList(data) : data;
            Iterator it = ((List) list).iterator();
            while (it.hasNext()) {
                ActivityManager.RecentTaskInfo recentTaskInfo = (ActivityManager.RecentTaskInfo) it.next();
                int taskId = recentTaskInfo.id;
                // From Android Q onward, taskId is used instead of id.
                if (BuildUtils.isAndroidQOrAbove()) {
                    taskId = recentTaskInfo.taskId;
                }
                ActivityHelper instance = ActivityHelper.getInstance();
                AppTaskInfo appTaskInfo = null;
                try {
                    appTaskInfo = instance.service.getServiceState(taskId);
                } catch (RemoteException e) {
                    // A remote failure leaves appTaskInfo null, so that task is removed as well.
                    ActivityHelper.handleRemoteException(e);
                }
                // Drop tasks unknown to the service, rewrite the others with its data
                if (appTaskInfo == null) {
                    // Removing through the iterator keeps the loop valid while the list shrinks.
                    it.remove();
                } else {
                    d_2.q(recentTaskInfo, appTaskInfo.topActivity);
                    d_2.B(recentTaskInfo, appTaskInfo.baseActivity);
                    d_2.D(recentTaskInfo, appTaskInfo.baseActivity);
                    d_2.r(recentTaskInfo, appTaskInfo.baseIntent);
                    RecentTaskHelper.setRealActivity(recentTaskInfo, appTaskInfo.realActivity);
                }
            }
            if (isParceledListSlice) {
                // The list is wrapped again so the reply matches the method's declared return
                // type.
                list = ParceledListSliceReflect.newParceledListSlice((List) list);
            }
            request.reply(list);
        }
    }
}
