/*
 * Rewrites the result of a running-processes query after the real call returns. A non-empty list
 * is sent, along with the effective package name and the remote mode, to the container activity
 * service, and that service's list replaces it. An empty list, or a failed remote call, gives an
 * empty list instead. Every entry in the final list is then stamped with the environment's uid,
 * and results that are not lists are left alone.
 */
package app.hook;

import android.app.ActivityManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RunningProcessesHook extends HookBase {
    @Override
    public final void afterInvoke(Object[] args, Object result) {
        if (result instanceof List) {
            List processes = new ArrayList<>();
            List original = (List) result;
            // An empty original list skips the remote call and leaves processes as the fresh empty
            // list.
            if (!ObjectUtils2.isEmptyCollection(original)) {
                ActivityHelper activityHelper = ActivityHelper.getInstance();
                try {
                    IActivityManager service = activityHelper.service;
                    String processName = AppEnvironment.getInstance().getEffectivePackageName();
                    processes = service.getRunningAppProcesses(AppEnvironment.getInstance().getRemoteMode(), processName, original);
                } catch (Exception e) {
                    ActivityHelper.handleRemoteException(e);
                    processes = new ArrayList<>();
                }
            }
            // Every returned entry gets the same uid, the one held by AppEnvironment, whatever uid
            // the service reported.
            Iterator iterator = processes.iterator();
            while (iterator.hasNext()) {
                ((ActivityManager.RunningAppProcessInfo) iterator.next()).uid = AppEnvironment.getInstance().uid;
            }
            this.setResult(processes);
        }
    }
}
