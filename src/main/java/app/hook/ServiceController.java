package app.hook;

import android.app.ActivityManager;
import android.app.IServiceConnection;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * The clone apps' services (ActivityServiceImpl.serviceRecords): one ServiceRecord a user and
 * component, created, started, bound and stopped in the app process that hosts it, through that
 * process's app thread. ActivityServiceImpl calls every method under its own lock.
 */
public final class ServiceController {
    public final ActivityServiceImpl owner;
    // user id -> component -> ServiceRecord
    public final SparseArray<ArrayMap<ComponentName, ServiceRecord>> servicesByUser = new SparseArray<>();
    // a client's IServiceConnection binder -> its connections
    public final ArrayMap<IBinder, ArrayList<ConnectionFlags>> connections = new ArrayMap<>();
    // services whose process (foregroundState) has not attached yet
    public final ArrayList<ServiceRecord> pendingServices = new ArrayList<>();
    // services started by startService and not stopped since
    public final ArrayList<ServiceRecord> startedServices = new ArrayList<>();

    public ServiceController(ActivityServiceImpl owner) {
        this.owner = owner;
    }

    private ArrayMap<ComponentName, ServiceRecord> servicesOf(int userId) {
        ArrayMap<ComponentName, ServiceRecord> services = servicesByUser.get(userId);
        if (services == null) {
            services = new ArrayMap<>();
            servicesByUser.put(userId, services);
        }
        return services;
    }

    /** The record of the service the intent resolves to, made when create is set; null if none. */
    private ServiceRecord retrieveService(Intent intent, String resolvedType, int userId, boolean create) {
        ResolveInfo resolveInfo = owner.packageService.resolveService(0, userId, intent, resolvedType);
        ServiceInfo serviceInfo = resolveInfo != null ? resolveInfo.serviceInfo : null;
        if (serviceInfo == null) {
            return null;
        }
        ComponentName name = new ComponentName(serviceInfo.packageName, serviceInfo.name);
        ArrayMap<ComponentName, ServiceRecord> services = servicesOf(userId);
        ServiceRecord record = services.get(name);
        if (record == null && create) {
            record = new ServiceRecord(owner, name, name, new Intent.FilterComparison(intent.cloneFilter()), serviceInfo, userId);
            services.put(name, record);
        }
        return record;
    }

    private static boolean isAttached(ProcessRecord app) {
        return app != null && app.userRecord != null && !app.killed;
    }

    /** Starts the service's process, or creates the service at once if the process is attached. */
    private boolean bringUpService(ServiceRecord record) {
        ProcessRecord app = record.foregroundState;
        if (app != null && pendingServices.contains(record)) {
            // attachProcess creates it once the process has attached
            return true;
        }
        if (app != null) {
            if (isAttached(app)) {
                sendServiceArgs(record);
                return true;
            }
            record.foregroundState = null;
        }
        app = owner.addProcess(record.processName, record.appInfo, record.userId, -1);
        if (app == null) {
            return false;
        }
        record.foregroundState = app;
        if (!isAttached(app)) {
            pendingServices.add(record);
            return true;
        }
        realStartService(record, app);
        return true;
    }

    private void realStartService(ServiceRecord record, ProcessRecord app) {
        pendingServices.remove(record);
        record.foregroundState = app;
        try {
            app.userRecord.scheduleService(record, record.serviceInfo, 0);
        } catch (RemoteException e) {
            record.foregroundState = null;
            return;
        }
        record.lastActivityTime = SystemClock.uptimeMillis();
        for (int index = record.intentBindings.size() - 1; index >= 0; index--) {
            requestBind(record, (IntentBindRecord) record.intentBindings.valueAt(index), false);
        }
        sendServiceArgs(record);
    }

    private void requestBind(ServiceRecord record, IntentBindRecord binding, boolean rebind) {
        ProcessRecord app = record.foregroundState;
        if (!isAttached(app) || pendingServices.contains(record) || binding.connections.isEmpty()) {
            return;
        }
        if (!binding.requested || rebind) {
            try {
                app.userRecord.serviceDone(record, binding.intent.getIntent(), rebind, record.userId);
                binding.requested = true;
                binding.doRebind = false;
            } catch (RemoteException e) {
            }
        }
    }

    /** Hands the waiting starts to Service.onStartCommand in the app. */
    private void sendServiceArgs(ServiceRecord record) {
        ProcessRecord app = record.foregroundState;
        if (record.pendingStarts.isEmpty() || !isAttached(app)) {
            return;
        }
        ArrayList args = new ArrayList();
        for (int index = 0; index < record.pendingStarts.size(); index++) {
            StartItemRecord item = (StartItemRecord) record.pendingStarts.get(index);
            item.deliveryCount++;
            record.connections.add(item);
            args.add(new InfoParcel(false, item.startId, 0, item.intent));
        }
        record.pendingStarts.clear();
        try {
            app.userRecord.setProcessList(record, args);
        } catch (RemoteException e) {
        }
    }

    /** Creates the services that waited for this process. */
    public final void attachProcess(ProcessRecord record, String processName) {
        for (int index = pendingServices.size() - 1; index >= 0; index--) {
            ServiceRecord service = pendingServices.get(index);
            if (service.foregroundState == record) {
                realStartService(service, record);
            }
        }
    }

    /** startService: returns the started component, or null when no service resolves. */
    public final ComponentName startServiceWithUser(IActivityManagerInterface thread, Intent service, String resolvedType,
                                                   int callingPid, int callingUid, String callingPackage, int userId) {
        ServiceRecord record = retrieveService(service, resolvedType, userId, true);
        if (record == null) {
            return null;
        }
        record.lastActivityTime = SystemClock.uptimeMillis();
        if (!startedServices.contains(record)) {
            startedServices.add(record);
        }
        record.pendingStarts.add(new StartItemRecord(record, ++record.startId, service));
        if (!bringUpService(record)) {
            startedServices.remove(record);
            record.pendingStarts.clear();
            return null;
        }
        return record.componentName;
    }

    /** stopService: 1 when the service was found, 0 when not. */
    public final int startServiceInBackground(IActivityManagerInterface thread, Intent service, String resolvedType, int userId) {
        ServiceRecord record = retrieveService(service, resolvedType, userId, false);
        if (record == null) {
            return 0;
        }
        startedServices.remove(record);
        record.pendingStarts.clear();
        bringDownServiceIfNeeded(record);
        return 1;
    }

    public final ServiceRecord findServiceRecord(ComponentName name, IBinder token, int userId) {
        if (name == null) {
            return null;
        }
        ServiceRecord record = servicesOf(userId).get(name);
        return record == token ? record : null;
    }

    /** stopSelfResult: stops the service only when startId is its latest start (or negative). */
    public final boolean stopServiceToken(ComponentName name, IBinder token, int startId, int userId) {
        ServiceRecord record = findServiceRecord(name, token, userId);
        if (record == null) {
            return false;
        }
        if (startId >= 0) {
            // this start and the ones delivered before it are done
            StartItemRecord item = record.findConnection(startId, false, false);
            if (item != null) {
                while (!record.connections.isEmpty()) {
                    if (record.connections.remove(0) == item) {
                        break;
                    }
                }
            }
            if (record.startId != startId) {
                return false;
            }
        }
        startedServices.remove(record);
        bringDownServiceIfNeeded(record);
        return true;
    }

    /** bindService: 1 when bound, 0 when no service resolves or its process can't start. */
    public final int startService(IActivityManagerInterface thread, Intent intent, String resolvedType, IBinder connection,
                                  int flags, String instanceName, String callingPackage, int userId) {
        ProcessRecord caller = owner.findProcessByThread(thread);
        ServiceRecord record = retrieveService(intent, resolvedType, userId, true);
        if (record == null || connection == null) {
            return 0;
        }
        AppBindRecord binding = record.getBinding(intent, caller);
        ConnectionFlags connectionFlags = new ConnectionFlags(binding, IServiceConnection.Stub.asInterface(connection), flags);
        binding.connections.add(connectionFlags);
        ArrayList<ConnectionFlags> serviceList = (ArrayList<ConnectionFlags>) record.connectionLists.get(connection);
        if (serviceList == null) {
            serviceList = new ArrayList<>();
            record.connectionLists.put(connection, serviceList);
        }
        serviceList.add(connectionFlags);
        ArrayList<ConnectionFlags> clientList = connections.get(connection);
        if (clientList == null) {
            clientList = new ArrayList<>();
            connections.put(connection, clientList);
        }
        clientList.add(connectionFlags);

        // flag 1 is Context.BIND_AUTO_CREATE
        if ((flags & 1) != 0 && !bringUpService(record)) {
            removeConnection(connectionFlags);
            clientList.remove(connectionFlags);
            if (clientList.isEmpty()) {
                connections.remove(connection);
            }
            return 0;
        }
        IntentBindRecord intentBinding = binding.intent;
        if (isAttached(record.foregroundState) && intentBinding.received) {
            try {
                connectionFlags.conn.connected(record.componentName, intentBinding.binder, false);
            } catch (Exception e) {
            }
            if (intentBinding.connections.size() == 1 && intentBinding.doRebind) {
                requestBind(record, intentBinding, true);
            }
        } else {
            requestBind(record, intentBinding, false);
        }
        return 1;
    }

    /** unbindService: true when the connection was bound. */
    public final boolean hasBinder(IBinder binder) {
        ArrayList<ConnectionFlags> list = connections.remove(binder);
        if (list == null) {
            return false;
        }
        for (int index = list.size() - 1; index >= 0; index--) {
            removeConnection(list.get(index));
        }
        return true;
    }

    private void removeConnection(ConnectionFlags connectionFlags) {
        AppBindRecord binding = connectionFlags.binding;
        ServiceRecord record = binding.service;
        IBinder key = connectionFlags.conn.asBinder();
        ArrayList list = (ArrayList) record.connectionLists.get(key);
        if (list != null) {
            list.remove(connectionFlags);
            if (list.isEmpty()) {
                record.connectionLists.remove(key);
            }
        }
        binding.connections.remove(connectionFlags);
        IntentBindRecord intentBinding = binding.intent;
        if (binding.connections.isEmpty()) {
            intentBinding.connections.remove(binding.client);
        }
        if (intentBinding.connections.isEmpty() && intentBinding.requested && isAttached(record.foregroundState)) {
            try {
                // the last client is gone: Service.onUnbind
                record.foregroundState.userRecord.publishService(record, intentBinding.intent.getIntent());
            } catch (RemoteException e) {
            }
            intentBinding.requested = false;
        }
        if ((connectionFlags.flags & 1) != 0) {
            bringDownServiceIfNeeded(record);
        }
    }

    public final IBinder peekService(int userId, Intent intent, String resolvedType, String callingPackage) {
        ServiceRecord record = retrieveService(intent, resolvedType, userId, false);
        if (record == null) {
            return null;
        }
        IntentBindRecord binding = (IntentBindRecord) record.intentBindings.get(new Intent.FilterComparison(intent));
        return binding != null ? binding.binder : null;
    }

    /** The service returned its binder from onBind: every connection for that intent gets it. */
    public final void publishService(ServiceRecord record, Intent intent, IBinder service) {
        Intent.FilterComparison filter = new Intent.FilterComparison(intent);
        IntentBindRecord binding = (IntentBindRecord) record.intentBindings.get(filter);
        if (binding == null || binding.received) {
            return;
        }
        binding.binder = service;
        binding.requested = true;
        binding.received = true;
        for (int index = record.connectionLists.size() - 1; index >= 0; index--) {
            ArrayList list = (ArrayList) record.connectionLists.valueAt(index);
            for (int item = 0; item < list.size(); item++) {
                ConnectionFlags connectionFlags = (ConnectionFlags) list.get(item);
                if (!filter.equals(connectionFlags.binding.intent.intent)) {
                    continue;
                }
                try {
                    connectionFlags.conn.connected(record.componentName, service, false);
                } catch (Exception e) {
                }
            }
        }
    }

    /** unbindFinished: binds again if clients came back meanwhile, else on the next bind. */
    public final void setServiceIntentFlag(ServiceRecord record, Intent intent) {
        IntentBindRecord binding = (IntentBindRecord) record.intentBindings.get(new Intent.FilterComparison(intent));
        if (binding == null) {
            return;
        }
        if (!binding.connections.isEmpty()) {
            requestBind(record, binding, true);
        } else {
            binding.doRebind = true;
        }
    }

    /** Type 1 is a finished onStartCommand; its start is done unless it returned START_REDELIVER_INTENT (3). */
    public final void serviceDoneExecuting(ServiceRecord record, int type, int startId, int result) {
        if (type == 1 && result != 3) {
            record.findConnection(startId, false, true);
        }
        record.lastActivityTime = SystemClock.uptimeMillis();
    }

    /** startForeground (id != 0) shows the notification; stopForeground with flag 1 removes it. */
    public final void setServiceForeground(ServiceRecord record, int id, Notification notification, int flags) {
        if (id != 0) {
            if (notification == null) {
                throw new IllegalArgumentException("null notification");
            }
            if (record.isForeground && record.notificationId != id) {
                record.postNotification();
            }
            record.notificationId = id;
            record.notification = notification;
            record.isForeground = true;
            record.postBindingTask();
        } else if (record.isForeground) {
            record.isForeground = false;
            if ((flags & 1) != 0) {
                record.postNotification();
            }
        }
    }

    /** The caller's services of the user (all of them when callingPackage is null). */
    public final ArrayList getRunningServices(int userId, int maxNum, String callingPackage) {
        ArrayList result = new ArrayList();
        ArrayMap<ComponentName, ServiceRecord> services = servicesOf(userId);
        for (int index = 0; index < services.size() && result.size() < maxNum; index++) {
            ServiceRecord record = services.valueAt(index);
            if (callingPackage != null && !callingPackage.equals(record.packageName)) {
                continue;
            }
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = record.componentName;
            info.process = record.processName;
            info.uid = record.appInfo.uid;
            ProcessRecord app = record.foregroundState;
            if (app != null) {
                info.pid = app.userId;
            }
            info.foreground = record.isForeground;
            info.started = startedServices.contains(record);
            info.activeSince = record.createTime;
            info.clientCount = record.connectionLists.size();
            info.lastActivityTime = record.lastActivityTime;
            result.add(info);
        }
        return result;
    }

    private void bringDownServiceIfNeeded(ServiceRecord record) {
        if (startedServices.contains(record) || record.hasForegroundConnection()) {
            return;
        }
        bringDownService(record);
    }

    private void bringDownService(ServiceRecord record) {
        ProcessRecord app = record.foregroundState;
        boolean attached = isAttached(app) && !pendingServices.contains(record);
        for (int index = record.connectionLists.size() - 1; index >= 0; index--) {
            ArrayList list = (ArrayList) record.connectionLists.valueAt(index);
            for (int item = 0; item < list.size(); item++) {
                try {
                    ((ConnectionFlags) list.get(item)).conn.connected(record.componentName, null, true);
                } catch (Exception e) {
                }
            }
        }
        if (attached) {
            try {
                for (int index = record.intentBindings.size() - 1; index >= 0; index--) {
                    IntentBindRecord binding = (IntentBindRecord) record.intentBindings.valueAt(index);
                    if (binding.requested) {
                        app.userRecord.publishService(record, binding.intent.getIntent());
                    }
                }
                // Service.onDestroy
                app.userRecord.unbindService(record);
            } catch (RemoteException e) {
            }
        }
        forgetService(record);
        if (record.isForeground) {
            record.isForeground = false;
            record.postNotification();
        }
    }

    private void forgetService(ServiceRecord record) {
        servicesOf(record.userId).remove(record.componentName);
        pendingServices.remove(record);
        startedServices.remove(record);
        for (int index = connections.size() - 1; index >= 0; index--) {
            ArrayList<ConnectionFlags> list = connections.valueAt(index);
            for (int item = list.size() - 1; item >= 0; item--) {
                if (list.get(item).binding.service == record) {
                    list.remove(item);
                }
            }
            if (list.isEmpty()) {
                connections.removeAt(index);
            }
        }
        record.connectionLists.clear();
        record.intentBindings.clear();
        record.connections.clear();
        record.pendingStarts.clear();
        record.foregroundState = null;
    }

    /** The process died: its connections are dropped and the services it hosted are gone. */
    public final void onProcessDied(ProcessRecord record) {
        for (int index = connections.size() - 1; index >= 0; index--) {
            if (index >= connections.size()) {
                continue;
            }
            ArrayList<ConnectionFlags> list = connections.valueAt(index);
            if (!list.isEmpty() && list.get(0).binding.client == record) {
                hasBinder(connections.keyAt(index));
            }
        }
        for (int user = 0; user < servicesByUser.size(); user++) {
            ArrayMap<ComponentName, ServiceRecord> services = servicesByUser.valueAt(user);
            for (int index = services.size() - 1; index >= 0; index--) {
                ServiceRecord service = services.valueAt(index);
                if (service.foregroundState != record) {
                    continue;
                }
                for (int item = service.connectionLists.size() - 1; item >= 0; item--) {
                    ArrayList list = (ArrayList) service.connectionLists.valueAt(item);
                    for (int entry = 0; entry < list.size(); entry++) {
                        try {
                            ((ConnectionFlags) list.get(entry)).conn.connected(service.componentName, null, true);
                        } catch (Exception e) {
                        }
                    }
                }
                forgetService(service);
                if (service.isForeground) {
                    service.isForeground = false;
                    service.postNotification();
                }
            }
        }
    }
}
