/*
 * Creates and tracks the records of hosted app processes. getOrCreateRecord looks a record up by
 * combined uid and process name. If there is none, it creates one and gives it the lowest free
 * dummy index as pid and stub process name. startProcess then sends a VirtualAppConfig to that
 * stub process over a BridgeClient. After a successful start, the returned request code becomes
 * the record's userId, the record joins the host's process list, and findRecordByPid can look it
 * up through pendingRecords. lock guards the dummy index list and record creation and removal.
 */
package app.hook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.LongSparseArray;
import android.util.SparseArray;

import androidx.emoji2.text.flatbuffer.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class ProcessManager {
    public final ActivityServiceImpl hostManager;
    public final ContainerPackageService userManager;

    public final Context context;
    public final Object lock = new Object();

    /**
     * A two-level table of records keyed by process name and by the combined uid from
     * UidUtils.buildUid. findRecords walks its uidMap.
     */
    public final EmptyHook recordCache = new EmptyHook();
    // dummy process indices currently in use
    public final ArrayList dummyProcessIds = new ArrayList(1);

    /**
     * Holds records added under a key that had no earlier record. findRecordByPid searches it.
     */
    public final ArrayList<ProcessRecord> pendingRecords = new ArrayList<>();

    /**
     * Incremented for each start attempt. Each token maps to its record in tokenRecords and is
     * removed again when startProcess fails.
     */
    public long tokenCounter = 0L;
    public final LongSparseArray<ProcessRecord > tokenRecords = new LongSparseArray<>();


    public ProcessManager(Context cx, ActivityServiceImpl hostManager) {
        this.context = cx;
        this.hostManager = hostManager;
        cx.getPackageName();
        this.userManager = ContainerPackageService.getInstance();
    }

    /**
     * Returns the smallest non-negative index missing from dummyProcessIds and records it. In the
     * sorted list, an entry equal to its position means there is no gap to its left. Example:
     * [0,1,3] gives mid 1, which matches, so value becomes 2; list[2]=3 is not 2, so 2 is chosen.
     * [0,1,2] has no gap, so high+1 = 3 is chosen. An empty list gives 0.
     */
    public final int allocateDummyIndex() {
        synchronized (lock) {
            Collections.sort(dummyProcessIds);
            ArrayList list = dummyProcessIds;
            // binary search for the lowest index not yet taken in the sorted list
            int value = 0;
            if (!ObjectUtils2.isEmptyCollection(list)) {
                int high = list.size() - 1;
                while (value < high) {
                    int mid = (value + high) / 2;
                    if (((Integer) list.get(mid)).intValue() == mid) {
                        value = mid + 1;
                        continue;
                    }
                    high = mid;
                }
                if (((Integer) list.get(high)).intValue() != high) {
                    value = high;
                } else {
                    value = high + 1;
                }
            }
            dummyProcessIds.add(Integer.valueOf(value));
            // Only indexes 0 to 99 are returned. A larger one throws, after it has already been
            // added to the list.
            if (value >= 100) {
                throw new RuntimeException("Not enough app dummy process to allocate " + value);
            }
            return value;
        }
    }

    public final void removeDummyIndex(int index) {
        synchronized (lock) {
            // Boxing selects remove(Object), so the value is removed rather than the element at
            // that position.
            dummyProcessIds.remove(new Integer(index));
        }
    }

    /**
     * Replaces any record under the same uid and process name. Only a record with no predecessor
     * joins pendingRecords. getOrCreateRecord calls this while holding lock.
     */
    public final void addRecord(ProcessRecord i) {
        int uid = UidUtils.buildUid(i.uid, i.isolatedUid);
        ProcessRecord ii = (ProcessRecord) recordCache.getRecord(uid, i.hostProcess);
        recordCache.removeRecord(uid, i.hostProcess);
        if (ii == null) {
            this.pendingRecords.add(i);
        }
        recordCache.putRecord(i.hostProcess, uid, i);
    }

    /**
     * Undoes addRecord and allocateDummyIndex; pid holds the dummy index, so that index is freed
     * here. The death recipient is unlinked only when both it and the userRecord exist.
     */
    public final void removeRecord(ProcessRecord i) {
        synchronized (lock) {
            int uid = UidUtils.buildUid(i.uid, i.isolatedUid);
            recordCache.removeRecord(uid, i.hostProcess);
            pendingRecords.remove(i);
            removeDummyIndex(i.pid);
            if (i.deathRecipient != null && i.userRecord != null) {
                i.userRecord.asBinder().unlinkToDeath(i.deathRecipient, 0);
            }
            i.deathRecipient = null;
            i.packages.clear();
            i.startedCondition.close();
        }
    }

    /**
     * The channel name is built from the process class, the stub suffix and the dummy index.
     * Isolated records start the assistant process first. A null reply to start_app_process
     * removes the token and returns false.
     */
    public final boolean startProcess(ProcessRecord record, long token) {
        String channelName = a_2.i(record.processClass, ":com.gdy.sdk.stub.s", record.pid);

        BridgeClient client = new BridgeClient(context, channelName, false);
        if (record.isolated) {
            AssistantLauncher.startAssistantProcess(record.processClass, "assistant_arg_get_info", null);
        }
        Bundle extras = new Bundle();

        VirtualAppConfig va = new VirtualAppConfig();
        // The config's pid carries the record's uid, and its uid carries the dummy index; the
        // token goes in as installTime.
        va.pid = record.uid;
        va.version = record.isolatedUid;
        va.installTime = record.lastStateTime;
        PackageSetting ps = userManager.getPackageSetting(record.packageName);
        boolean canInstall = true;
        if (ps != null) {
            // debuggable is true when the package has no setting; otherwise it comes from
            // isCloneInstall.
            canInstall = ps.installSource.isCloneInstall();
        }
        va.debuggable = canInstall;
        va.uid = record.pid;
        va.targetPackage = record.appInfo.packageName;
        va.processName = record.hostProcess;
        va.appInfo = record.appInfo;
        va.persistent = record.isolated;
        va.packageManager = ContainerPackageService.getInstance();
        va.activityManager = ActivityServiceImpl.getInstance();
        va.jobScheduler = JobSchedulerHelper.getInstance();
        va.contentService = (ContentServiceImpl) ContentServiceImpl.instance.get();
        va.deviceInfoManager = (DeviceIdentityManager) DeviceIdentityManager.generator.get();
        va.accountManager = (AccountManagerService) AccountManagerService.instance.get();

        extras.putParcelable("get_services", va);
        Bundle bundle = client.call("start_app_process", null, extras);
        if (bundle != null) {
            // The class loader is set so the start_p_c parcelable can be read. Its request code
            // becomes userId, which findRecordByPid matches.
            bundle.setClassLoader(ParcelableLocationRequest.class.getClassLoader());

            ParcelableLocationRequest req = bundle.getParcelable("start_p_c");
            record.userId = req.requestCode;
            this.hostManager.processList.addRecord(record);
        } else {
            tokenRecords.remove(token);
            return false;
        }

        return true;
    }

    public final ProcessRecord getOrCreateRecord(String packageName, ApplicationInfo appFakeInfo, int userId, int uid) {
        SystemClock.uptimeMillis();
        // A component without its own process runs in its application's process.
        if (packageName == null) {
            packageName = appFakeInfo.processName;
        }
        // A uid of -1 asks the package service for the package's uid for this user.
        if (uid == -1) {
            uid = userManager.getUidForPackage(userId, appFakeInfo.packageName);
        }
        if (appFakeInfo != null) {
            int hostUid = ActivityServiceImpl.MY_UID;
            // An app info that is not on the host uid is moved either to the uid of the assistant
            // package, when the package is installed and the assistant is found, or otherwise to
            // the host uid.
            if (appFakeInfo.uid != hostUid) {
                if (userManager.isPackageInstalled(appFakeInfo.packageName)) {
                    // run under the uid of the installed assistant package, if there is one
                    String assistantPackage = AssistantLauncher.getAssistantPackage(AppEnvironment.getInstance().context);
                    PackageInfo assistantInfo = AppEnvironment.getInstance().getPackageInfo(0, assistantPackage);
                    int assistantUid;
                    if (assistantInfo != null) {
                        assistantUid = assistantInfo.applicationInfo.uid;
                    } else {
                        assistantUid = -1;
                    }
                    if (assistantUid != -1 && appFakeInfo.uid != assistantUid) {
                        appFakeInfo.uid = assistantUid;
                    }
                } else {
                    appFakeInfo.uid = hostUid;
                }
            }
        }
        ProcessRecord record = (ProcessRecord) recordCache.getRecord(UidUtils.buildUid(userId, uid), packageName);

        // A record is reused without a restart when it has a positive userId, unless it is
        // persistent and has a userRecord attached. A record that exists but fails this test is
        // restarted below.
        if (record != null && record.userId > 0 && (!record.persistent || record.userRecord == null)) {
            record.packages.add(appFakeInfo.packageName);

            return record;
        }
        // A new record is created and added under lock. It then gets a dummy index as pid and a
        // process name made of the stub class, $P and that index, for example index 2 gives
        // ...$P2.
        if (record == null) {
            String installerPackage = userManager.getPackageSetting(appFakeInfo.packageName).installer;
            boolean installedByHost = userManager.isPackageInstalledByHost(appFakeInfo.packageName);
            synchronized (lock) {
                record = new ProcessRecord(hostManager, appFakeInfo,
                        packageName == null ? appFakeInfo.processName : packageName, userId, uid,
                        appFakeInfo.uid, installerPackage, installedByHost);
                addRecord(record);
            }
            int pid = allocateDummyIndex();
            record.pid = pid;
            record.processName = String.format(Locale.ENGLISH, "%s$P%d", "com.gdy.sdk.stub.GDYPZ", pid);

        } else {
            record.packages.add(appFakeInfo.packageName);
        }
        // Each start attempt gets a fresh token. It is stored as lastStateTime and registered in
        // tokenRecords before the start, so a failed start can drop it again.
        long nextToken = ++tokenCounter;
        record.lastStateTime = nextToken;
        tokenRecords.put(nextToken, record);

        SystemClock.uptimeMillis();
        boolean isStarted = startProcess(record, nextToken);
        SystemClock.uptimeMillis();
        if (isStarted) {
            hostManager.postProcessTask(record);
        }
        // null means the process did not start.
        return isStarted ? record : null;
    }

    /**
     * Scans every cached record. i2 of -1 matches any uid, and i below 0 matches any isolatedUid.
     * A non-null str also requires that package in the record's packages.
     */
    public final ArrayList<ProcessRecord> findRecords(int i, int i2, String str) {
        ArrayList<ProcessRecord> arrayList = new ArrayList<>();
        int size = recordCache.uidMap.size();
        for (int i3 = 0; i3 < size; i3++) {
            SparseArray valueAt = (SparseArray) recordCache.uidMap.valueAt(i3);
            int size2 = valueAt.size();
            for (int i4 = 0; i4 < size2; i4++) {
                ProcessRecord ii = (ProcessRecord) valueAt.valueAt(i4);
                if ((str == null ? i2 == -1 || ii.uid == i2 : (i2 == -1 || ii.uid == i2) && ii.packages.contains(str)) && (i < 0 || ii.isolatedUid == i)) {
                    arrayList.add(ii);
                }
            }
        }
        return arrayList;
    }

    /**
     * Matches on userId, the code the started process returned, not on the dummy index. It scans
     * pendingRecords newest first and returns null if nothing matches.
     */
    public final ProcessRecord findRecordByPid(int i) {
        synchronized (lock) {
            for (int size = this.pendingRecords.size() - 1; size >= 0; size--) {
                ProcessRecord instance = (ProcessRecord) this.pendingRecords.get(size);
                if (instance.userId == i) {
                    return instance;
                }
            }
            return null;
        }
    }
}
