/*
 * Keeps the state of one service: its identity, the process name worked out from ServiceInfo,
 * start records, bindings grouped by intent and then by process, connection flag lists, restart
 * data and a foreground notification. getBinding builds the binding tree on demand, and
 * hasForegroundConnection scans the connection lists. Notification updates and binding tasks are
 * posted to the owning service's main handler.
 */
package app.hook;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.SystemClock;
import android.util.ArrayMap;

import androidx.core.content.res.a_2;

import io.reactivex.rxjava3.core.b0_2;

import java.util.ArrayList;

public final class ServiceRecord extends Binder {
    public final ServiceInfo serviceInfo;
    public final String targetShortName;
    /**
     * Start records, which findConnection searches by start id.
     */
    public final ArrayList connections = new ArrayList();
    /**
     * Each value is an ArrayList of ConnectionFlags, scanned by hasForegroundConnection.
     */
    public final ArrayMap connectionLists = new ArrayMap();
    public final ArrayList pendingStarts = new ArrayList();
    public int startId;

    public Notification notification;
    public int notificationId;
    /**
     * Maps each intent, compared by its filter parts, to its IntentBindRecord.
     */
    public final ArrayMap intentBindings = new ArrayMap();
    public final String processName;
    public final Intent.FilterComparison filter;
    public final long createTime;
    public final String packageName;
    public int restartCount;
    public boolean restarting;
    public long restartTime;
    public final int userId;
        public final ComponentName componentName;
        public final ActivityServiceImpl owner;
        public final ApplicationInfo appInfo;
        public final ComponentName targetComponent;
        public final Runnable pendingRunnable;
        public long lastActivityTime;
        /**
         * When this process record is isolated, updateNotification does not post the notification.
         */
        public ProcessRecord foregroundState;
        public boolean isForeground;

    /**
     * Any failure, including a missing notification, is swallowed, so an update never throws to
     * the caller.
     */
    private void updateNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) AppEnvironment.getInstance().context.getSystemService("notification");
            ProcessRecord processRecord = this.foregroundState;
            if (processRecord == null || !processRecord.isolated) {
                notificationManager.notify(null, this.notificationId, this.notification);
            }
        } catch (Throwable throwable) {
            // 忽略更新错误
        }
    }

    /**
     * 更新服务的通知
     */
    public static void updateNotificationOf(ServiceRecord serviceRecord) {
        serviceRecord.updateNotification();
    }

    /**
     * Hands the current id and notification to a task on the owner's main handler, so that work
     * runs on the handler's thread and not the caller's.
     */
    public final void postNotification() {
        this.owner.mainHandler.post(new a_2(this.notificationId, this.notification));
    }

    /**
     * Returns the first record whose startId matches, and removes it first when remove is true.
     * With skip true no record can match, so the result is always null; with no match it is null
     * as well.
     */
    public final StartItemRecord findConnection(int startId, boolean skip, boolean remove) {
        int size = this.connections.size();
        for (int index = 0; index < size; index++) {
            StartItemRecord record = (StartItemRecord) this.connections.get(index);
            if (record.startId == startId && !skip) {
                if (remove) {
                    this.connections.remove(index);
                }
                return record;
            }
        }
        return null;
    }

    /**
     * 取消指定通知
     */
    public static void cancelNotification(int notificationId, Notification notification) {
        // A RuntimeException from cancel is ignored, so the call never fails; the notification
        // argument is not read.
        NotificationManager notificationManager = (NotificationManager) AppEnvironment.getInstance().context.getSystemService("notification");

        try {
            notificationManager.cancel(notificationId);
        } catch (RuntimeException e) {
        }

    }

    /**
     * Lookups work in two steps. Intents equal under FilterComparison share one IntentBindRecord,
     * created on first use, and each process gets one AppBindRecord inside it. Calling twice with
     * an equal intent and the same process returns the same record.
     */
    public final AppBindRecord getBinding(Intent intent, ProcessRecord processRecord) {
        Intent.FilterComparison filterComparison = new Intent.FilterComparison(intent);
        IntentBindRecord intentBindRecord = (IntentBindRecord) this.intentBindings.get(filterComparison);
        if (intentBindRecord == null) {
            intentBindRecord = new IntentBindRecord(this, filterComparison);
            this.intentBindings.put(filterComparison, intentBindRecord);
        }
        AppBindRecord appBindRecord = (AppBindRecord) intentBindRecord.connections.get(processRecord);
        if (appBindRecord != null) {
            return appBindRecord;
        }
        AppBindRecord newBinding = new AppBindRecord(this, intentBindRecord, processRecord);
        intentBindRecord.connections.put(processRecord, newBinding);
        return newBinding;
    }

    public ServiceRecord(ActivityServiceImpl actInstance, ComponentName componentName, ComponentName service, Intent.FilterComparison filter, ServiceInfo serviceInfo, int userId) {
        this.owner = actInstance;
        this.componentName = componentName;
        this.targetComponent = service;
        this.targetShortName = service.flattenToShortString();
        this.filter = filter;
        this.serviceInfo = serviceInfo;
        this.appInfo = serviceInfo.applicationInfo;
        this.packageName = this.appInfo.packageName;
        // flag 2: the service runs in its own process named after its class
        this.processName = (serviceInfo.flags & 2) != 0 ? serviceInfo.processName + ":" + service.getClassName() : serviceInfo.processName;
        this.pendingRunnable = null;
        // createTime uses elapsedRealtime, which counts deep sleep, but lastActivityTime uses
        // uptimeMillis, which does not, so the two must not be compared directly.
        this.createTime = SystemClock.elapsedRealtime();
        this.lastActivityTime = SystemClock.uptimeMillis();
        this.userId = userId;
    }

    public final void postBindingTask() {
        // Posts the task to the owner's main handler, passing this record and 3.
        this.owner.mainHandler.post(new b0_2(this, 3));
    }

    /**
     * True as soon as any connection in any list has flag bit 1 set; false when all lists are
     * empty or none has that bit.
     */
    public final boolean hasForegroundConnection() {
        for (int i = this.connectionLists.size() - 1; i >= 0; i--) {
            ArrayList arrayList = (ArrayList) this.connectionLists.valueAt(i);
            for (int index = 0; index < arrayList.size(); index++) {
                if ((((ConnectionFlags) arrayList.get(index)).flags & 1) != 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
