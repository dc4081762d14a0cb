/*
 * Post-processes a recent-tasks result. It walks the returned list and resolves each entry to an
 * app-task interface. It then looks up each task id in the container's service and removes the
 * tasks the service does not know. The remaining tasks are replied as a new list, each wrapped in
 * an AppTaskHook proxy.
 */
package app.hook;

import android.app.ActivityManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GetRecentTasksCall extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        ReflectiveInvocation call = (ReflectiveInvocation) request;
        Object[] args = call.args;
        // The arguments are adjusted in place before the result is inspected.
        ReflectiveInvocation.replaceCallerArgsChecked(args, true);

        Object response = request.getData();
        // If getData is not a List, no reply is sent and the request is left as it is.
        if (!(response instanceof List)) {
            return;
        }

        ActivityHelper helper;
        List filteredTasks;
        filteredTasks = new ArrayList();
        // This is never reset. Once any entry arrives as an IInterface, every later kept entry is
        // added as the wrapped interface rather than as its binder.
        boolean wasProxy = false;
        for (Iterator iter = ((List) response).iterator(); iter.hasNext(); ) {
            Object entry = iter.next();
            AppTaskInfo taskObj;
            Object appTask;
            if (entry instanceof IInterface) {
                appTask = (IInterface) entry;
                wasProxy = true;
            } else {
                // A binder entry is converted with asAppTaskInterface; an entry that is already an
                // interface is used directly.
                appTask = AppTaskStubHolder.asAppTaskInterface((IBinder) entry);
            }
            ActivityManager.RecentTaskInfo recentInfo = AppTaskRef.getRecentTaskInfo(appTask);
            if (recentInfo == null) {
                continue;
            }
            // On Android Q and above the id comes from taskId; older releases use id.
            int taskId = BuildUtils.isAndroidQOrAbove() ? recentInfo.taskId : recentInfo.id;
            helper = ActivityHelper.getInstance();
            try {
                taskObj = helper.service.getServiceState(taskId);
            } catch (RemoteException e_) {
                ActivityHelper.handleRemoteException(e_);
                // A RemoteException is treated like an unknown task, so the entry is removed
                // below.
                taskObj = null;
            }
            // tasks unknown to the container are dropped from the result
            if (taskObj == null) {
                // Removal goes through the iterator, so the source list returned by getData also
                // loses the entry.
                iter.remove();
                continue;
            }
            IInterface wrapped = new AppTaskHook((IInterface) appTask).serviceHolder.proxyInterface;
            Object element = wrapped;
            if (!wasProxy) {
                element = wrapped.asBinder();
            }
            filteredTasks.add(element);
            // The reply is repeated after each kept entry with the same growing list, so the last
            // reply holds every kept task. If no entry is kept, no reply is sent.
            request.reply(filteredTasks);
        }
    }
}
