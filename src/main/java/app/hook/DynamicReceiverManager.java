/*
 * Registers receivers on the host Context for the receivers that ContainerPackageService lists for
 * a package, with their intent-filter actions rewritten through BroadcastActionFilter. register
 * copies each filter with the rewritten actions and registers one DynamicReceiver per component on
 * a dedicated handler thread, keeping the receivers in receiverMap under "package-uid". unregister
 * removes those receivers whose record has the same host process, and updateRecord maps a record
 * to the one for a receiver's process. receiverMap is a plain HashMap with no locking in this
 * class.
 */
package app.hook;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.emoji2.text.flatbuffer.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class DynamicReceiverManager {
    public static final int NONE = 0;
    /**
     * Maps "packageName-uid" to the DynamicReceivers registered for that key. Once register has
     * run for a key, an entry exists for it, even if the list is empty.
     */
    public final HashMap receiverMap;
    public final Context context;
    public final ActivityServiceImpl recordStore;
    public final ContainerPackageService receiverCache;
    public final ReceiverHandler handler;

    public DynamicReceiverManager(Context context) {
        HandlerThread handlerThread;
        HashMap hashMap = new HashMap();
        this.receiverMap = hashMap;
        this.context = context;
        this.recordStore = ActivityServiceImpl.getInstance();
        this.receiverCache = ContainerPackageService.getInstance();
        // Receiver callbacks are delivered on this "LVMS_RECEIVER" thread's looper, which is
        // started here before the handler is built on it.
        handlerThread = new HandlerThread("LVMS_RECEIVER");
        handlerThread.start();
        this.handler = new ReceiverHandler(handlerThread.getLooper());
    }

    public void register(ProcessRecord processRecord) {
        if (processRecord != null) {
            ApplicationInfo info = processRecord.appInfo;
            if (info != null) {
                int uid = processRecord.uid;
                String pkg = info.packageName;
                HashMap hashMap = receiverMap;
                // The first call for a key stores an empty list and goes on; any later call for
                // the same key returns at once. Registration therefore runs once per package and
                // uid, even when that first run registers nothing.
                List list = (List) hashMap.get(pkg + "-" + uid);
                boolean containsKey = (list != null);
                if (list == null) {
                    hashMap.put(pkg + "-" + uid, new ArrayList());
                }
                if (containsKey) {
                    return;
                }
                // The key is already stored at this point, so a filtered package keeps an empty
                // entry and is not checked again.
                if (PackageFilter.isFiltered(processRecord.packageName)) {
                    return;
                }

                ContainerPackageService receiverReceiverCache = receiverCache;
                List<ActivityInfo> filteredReceivers = new ArrayList<>();
                // Receivers are collected only when the package is enabled for this uid. They are
                // copied out under the packageStates lock so the later registration work does not
                // hold that lock.
                if (receiverReceiverCache.isUserEnabled(uid, pkg)) {
                    synchronized (receiverReceiverCache.packageStates) {
                        PackageHookState state = (PackageHookState) receiverReceiverCache.packageStates.get(pkg);
                        if (state != null) {
                            if (!ObjectUtils2.isEmptyCollection(state.receivers)) {
                                for (ActivityInfoWrapper wrapper : (ArrayList<ActivityInfoWrapper>) state.receivers) {
                                    final ActivityInfo activityInfo = wrapper.activityInfo;

                                    filteredReceivers.add(activityInfo);
                                }
                            }
                        }
                    }
                }
                for (ActivityInfo receiver : filteredReceivers) {
                    // Filters are looked up per component and uid; a null or empty result skips
                    // the receiver.
                    List<IntentFilter> filters = receiverReceiverCache.getComponentList(new ComponentName(receiver.packageName, receiver.name), uid);
                    if (!ObjectUtils2.isEmptyCollection(filters)) {
                        HashSet actionWhitelist = BroadcastActionFilter.ACTION_WHITELIST;
                        List<IntentFilter> filtered = new ArrayList<>(filters.size());
                        Iterator iterator = filters.iterator();
                        while (iterator.hasNext()) {
                            IntentFilter source = (IntentFilter) iterator.next();
                            // Filters with no actions are dropped. So are filters whose actions
                            // all map to null, because an empty dynamicActions list adds no copy.
                            if (source.countActions() > 0) {
                                List actions = IntentFilterFields.getActions(source);
                                List<String> dynamicActions;
                                if (actions == null) {
                                    dynamicActions = null;
                                } else {
                                    ListIterator actionIterator = actions.listIterator();
                                    dynamicActions = new ArrayList<>();
                                    while (actionIterator.hasNext()) {
                                        String action = BroadcastActionFilter.toDynamicAction((String) actionIterator.next(), uid, pkg);
                                        if (action != null) {
                                            dynamicActions.add(action);
                                        }
                                    }
                                }
                                // Copy the filter with its actions replaced by the rewritten ones
                                if (!ObjectUtils2.isEmptyCollection(dynamicActions)) {
                                    // The copy is the filter that gets changed: only its action
                                    // list is swapped, and the source filter keeps its own
                                    // actions.
                                    IntentFilter copy = new IntentFilter(source);
                                    IntentFilterFields.clearActions(copy);
                                    IntentFilterFields.setActions(copy, dynamicActions);
                                    filtered.add(copy);
                                }
                            }
                        }
                        // Nothing is registered when no filter is left or when the record is
                        // marked persistent. ReceiverDeathRecipient sets that flag on a record
                        // whose binder died.
                        if (!(ObjectUtils2.isEmptyCollection(filtered) || processRecord.persistent)) {
                            // One DynamicReceiver is shared by all filters of the same component.
                            DynamicReceiver dynamicReceiver = new DynamicReceiver(this, processRecord, receiver);

                            for (IntentFilter filter : filtered) {
                                // From Android 14 on, registration goes through a_2.A with the
                                // same context, receiver, filter and handler; earlier versions
                                // call registerReceiver with a null permission.
                                if (BuildUtils.isUpsideDownCakeOrAbove()) {
                                    androidx.core.graphics.a_2.A(this.context, dynamicReceiver, filter, this.handler);
                                } else {
                                    context.registerReceiver(dynamicReceiver, filter, null, this.handler);
                                }
                            }
                            ((List) this.receiverMap.get(pkg + "-" + uid)).add(dynamicReceiver);
                        }
                    }
                }
                return;
            }
        }
    }

    public void unregister(ProcessRecord processRecord) {
        // Unlike register, there is no null check here: processRecord and its appInfo must be
        // non-null. The lookup finds a list only if this key matches the pkg + "-" + uid form used
        // in register.
        String key = a_2.i(processRecord.appInfo.packageName, "-", processRecord.uid);
        HashMap hashMap = receiverMap;
        List list = (List) hashMap.get(key);
        if (list == null) {
            return;
        }
        ListIterator listIterator = list.listIterator();
        while (listIterator.hasNext()) {
            DynamicReceiver dynamicReceiver = (DynamicReceiver) listIterator.next();
            try {
                // Only receivers whose record has the same host process are removed, so receivers
                // for other processes under the same key stay registered. If unregisterReceiver
                // throws, remove is skipped and that receiver stays in the list.
                if (TextUtils.equals(dynamicReceiver.record.hostProcess, processRecord.hostProcess)) {
                    this.context.unregisterReceiver(dynamicReceiver);
                    listIterator.remove();
                }
            } catch (Exception e) {
                // Ignored
            }
        }
        // Dropping an emptied key lets the next register call for this package and uid run the
        // full registration again.
        if (ObjectUtils2.isEmptyCollection(list)) {
            hashMap.remove(key);
        }
    }

    /**
     * Returns the given record when the receiver's process name equals its host process. Otherwise
     * it asks recordStore.addProcess for a record of that process, with the same uid and -1 as the
     * last argument.
     */
    public ProcessRecord updateRecord(ProcessRecord processRecord, ActivityInfo activityInfo) {
        if (processRecord == null) {
            return null;
        }
        // The process name falls back from activityInfo.processName to the application's
        // processName, then to the package name. Example: a null processName with application
        // process "com.example:remote" gives "com.example:remote".
        String processName = activityInfo != null ? activityInfo.processName : null;
        if (processName == null && activityInfo != null) {
            if (activityInfo.applicationInfo != null) {
                processName = activityInfo.applicationInfo.processName;
            } else {
                processName = activityInfo.packageName;
            }
        }
        // TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(processName, processRecord.hostProcess)) {
            return recordStore.addProcess(processName, activityInfo.applicationInfo, processRecord.uid, -1);
        }
        return processRecord;
    }
}
