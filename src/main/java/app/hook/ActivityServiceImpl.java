/*
 * Implements the activity manager for apps run inside a container. Calls from contained apps to
 * start activities and services, attach processes, find providers, check permissions and read
 * settings arrive here. Each call is resolved against ContainerPackageService and then handed to a
 * helper built in init: ProcessManager for process records, RecordRegistry for activities and
 * tasks, ServiceController for services, SettingsCache for per-user settings and
 * DynamicReceiverManager for receivers. Many entry points take the instance monitor before using
 * those helpers, while connectionMap, bundleCache and processList are guarded by their own
 * monitors. A process created through addProcess reports back through attachApplication, which
 * opens its startedCondition so that callers blocked in getContentProvider or bindServiceToProcess
 * can use its thread. init must run before any other instance method, because every non-final
 * helper field is null until then.
 */
package app.hook;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;

import androidx.emoji2.text.flatbuffer.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lib.android.ads.mgr.AdTaskRunner;

public final class ActivityServiceImpl extends ActivityManagerStub {
   /**
    * Pid of the process running this service, read once when the class loads;
    * attachApplicationLocked treats a caller with this pid as itself, not as a contained app.
    */
   public static final int MY_PID = Process.myPid();
   public static final int MY_UID = Process.myUid();
   /**
    * Holds the shared instance; getInstance casts whatever ObjectFactoryAlt.get returns, so the
    * object it produces has to be an ActivityServiceImpl.
    */
   public static final ObjectFactoryAlt SINGLETON = new ObjectFactoryAlt();
   public SettingsCache settingsStore;
   public ComponentCache componentCache;
   public HandlerThread handlerThread;
   public ProcessManager processRecords;
   public Context context;
   public DynamicReceiverManager processHandler;
   public RecordRegistry activityRecords;
   public ContainerPackageService packageService;
   public ServiceController serviceRecords;
   public BroadcastManager broadcastManager;
   public PackageMessageHandler mainHandler;
   public ActivityStartProxy appLauncher;
   /**
    * Maps a sender token to its IntentSenderData; every read and write synchronizes on this map
    * itself, not on the service.
    */
   public final HashMap connectionMap = new HashMap();
   /**
    * Extras passed to startActivity, keyed by a_2.i of a package, a dash and a uid; written in
    * startActivity and read in getCachedBundle, both under this map's monitor. Nothing in this
    * class removes entries.
    */
   public final Map bundleCache = new ArrayMap();
   /**
    * Finds a ProcessRecord by pid through getService; attachApplicationLocked locks this object
    * before reading it.
    */
   public final UserServiceMap processList = new UserServiceMap();

   public ActivityServiceImpl() {
      new HashMap<>();
      new IntentFilterHook();
   }

   /**
    * Starts the virtual activity manager: the host calls it once in the hub process
    * (ActivityServiceImpl.getInstance().init(context)) after ContainerPackageService is up. The
    * clone processes get this binder from ProcessManager.startProcess.
    */
   public final void init(Context context) {
      this.context = context;
      this.packageService = ContainerPackageService.getInstance();
      this.settingsStore = new SettingsCache();
      this.componentCache = new ComponentCache();
      this.broadcastManager = new BroadcastManager();
      // getLooper returns null for a thread that has not been started, so start has to run before
      // PackageMessageHandler is built; every message and Runnable posted to mainHandler then runs
      // on this LVMS_AM thread.
      this.handlerThread = new HandlerThread("LVMS_AM");
      this.handlerThread.start();
      this.mainHandler = new PackageMessageHandler(this, this.handlerThread.getLooper());
      this.processRecords = new ProcessManager(context, this);
      this.activityRecords = new RecordRegistry(this, context);
      this.serviceRecords = new ServiceController(this);
      this.processHandler = new DynamicReceiverManager(context);
      this.appLauncher = new ActivityStartProxy(context, this.processRecords);
   }

   public static ActivityServiceImpl getInstance() {
      return (ActivityServiceImpl)SINGLETON.get();
   }

   // Entry points for the posted tasks, which cannot reach the private methods.
   public static void callSendBroadcasts(ActivityServiceImpl service, List packages, Intent intent, int userId) {
      service.sendBroadcasts(packages, intent, userId);
   }

   public static void callHandleProcessDied(ActivityServiceImpl service, ProcessRecord record) {
      service.handleProcessDied(record);
   }

   /**
    * Asks ProcessManager.getOrCreateRecord for the record of this process name and uid while
    * holding the service monitor; getContentProvider, bindServiceToProcess and preloadProcess all
    * obtain processes through here.
    */
   public final ProcessRecord addProcess(String processName, ApplicationInfo info, int uid, int isolatedUid) {
      synchronized (this) {
         return this.processRecords.getOrCreateRecord(processName, info, uid, isolatedUid);
      }
   }

   @Override
   public final int startActivity(String callingPackage, Intent intent, IBinder resultTo, Bundle options, String resultWho, int requestCode, int uid, Intent callerIntent, Bundle extras) {
      // Extras are cached only when the caller names its package and the bundle has at least one
      // entry; a later call with the same package and uid overwrites the earlier bundle. This
      // happens before the service monitor is taken, under bundleCache's own lock.
      if (callingPackage != null && extras != null && !extras.isEmpty()) {
         String key = a_2.i(callingPackage, "-", uid);
         synchronized (this.bundleCache) {
            this.bundleCache.put(key, extras);
         }
      }

      synchronized (this) {
         // Read while still inside the binder call and passed on, so RecordRegistry knows which
         // process asked for the start.
         int callingPid = Binder.getCallingPid();
         ActivityInfo activityInfo;
         // An explicit component is looked up directly; otherwise the intent is resolved together
         // with its MIME type, and a null ResolveInfo leaves activityInfo null.
         if (intent.getComponent() != null) {
            activityInfo = this.packageService.getActivityInfo(intent.getComponent(), 0, uid);
         } else {
            ResolveInfo intentInfo = this.packageService.resolveIntent(0, uid, intent, intent.resolveTypeIfNeeded(this.context.getContentResolver()));
            activityInfo = intentInfo != null ? intentInfo.activityInfo : null;
         }

         if (activityInfo == null) {
            // -91 is returned when no activity resolves for this uid, and also for the check just
            // below.
            return -91;
         }

         // For a package that packageService reports as installed, the start goes ahead only if
         // AppEnvironment returns package info for the package AssistantLauncher names; if that
         // lookup gives null, the call returns -91 and nothing is started.
         if (this.packageService.isPackageInstalled(activityInfo.packageName)) {
            String assistantPkg = AssistantLauncher.getAssistantPackage(AppEnvironment.getInstance().context);
            boolean installed;
            if (AppEnvironment.getInstance().getPackageInfoCompat(0, assistantPkg) != null) {
               installed = true;
            } else {
               installed = false;
            }

            if (!installed) {
               return -91;
            }
         }

         // The intent is made explicit with the resolved package and class before it is recorded,
         // so the started activity carries a concrete component even when the caller sent an
         // implicit intent.
         intent.setClassName(activityInfo.packageName, activityInfo.name);
         return this.activityRecords.startActivity(uid, intent, activityInfo, resultTo, options, resultWho, requestCode, callingPid, callerIntent);
      }
   }

   @Override
   public final int startActivities(String callingPackage, Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, int userId) {
      synchronized (this) {
         // Every intent is resolved first, into a parallel array, before any is started; an intent
         // that does not resolve leaves a null entry at its index.
         ActivityInfo[] infos = new ActivityInfo[intents.length];

         for(int index = 0; index < intents.length; ++index) {
            ActivityInfo info;
            Intent intent = intents[index];
            if (intent.getComponent() != null) {
               info = this.packageService.getActivityInfo(intent.getComponent(), 0, userId);
            } else {
               ResolveInfo resolveInfo = this.packageService.resolveIntent(0, userId, intent, intent.resolveTypeIfNeeded(this.context.getContentResolver()));
               info = resolveInfo != null ? resolveInfo.activityInfo : null;
            }

            infos[index] = info;
         }

         RecordRegistry registry = this.activityRecords;

         // Entries that did not resolve are skipped without error, and the result is 0 however
         // many activities started. Each start uses request code -1 and no resultWho, so none of
         // them returns a result.
         for(int index = 0; index < intents.length; ++index) {
            ActivityInfo info = infos[index];
            if (info != null) {
               registry.startActivity(userId, intents[index], info, resultTo, options, null, -1, Binder.getCallingPid(), null);
            }
         }

         return 0;
      }
   }

   @Override
   public final int startActivityDefault(String callingPackage, int callingUid, Intent intent, Bundle options, int userId) {
      // Drops callingPackage and callingUid and passes userId in the uid position; because the
      // package and extras are null, nothing is stored in bundleCache.
      return this.startActivity((String)null, intent, (IBinder)null, options, (String)null, -1, userId, (Intent)null, (Bundle)null);
   }

   /**
    * Attaches services only for a process whose thread binder is already known. An unknown thread
    * is ignored, and any exception from ServiceController is swallowed, so the caller never sees a
    * failure.
    */
   public final void attachApplication(IActivityManagerInterface thread, String processName, String packageName, int userId) {
      synchronized (this) {
         ProcessRecord record = this.findProcessByThread(thread);
         if (record != null) {
            try {
               this.serviceRecords.attachProcess(record, record.processName);
            } catch (Exception e) {
               ;
            }
         }

      }
   }

   @Override
   public final void attachApplication(IActivityManagerInterface thread, long startSeq) {
      // A null thread is refused before the lock is taken.
      if (thread == null) {
         throw new SecurityException("invalid app thread");
      } else {
         synchronized (this) {
            // The pid has to be read before clearCallingIdentity, which swaps the caller's
            // identity for this process's own for the rest of the call.
            int callingPid = Binder.getCallingPid();
            long identity = Binder.clearCallingIdentity();
            this.attachApplicationLocked(thread, callingPid, startSeq);
            Binder.restoreCallingIdentity(identity);
         }
      }
   }

   /**
    * Matches the caller to a record, first by pid through processList and otherwise by startSeq
    * through ProcessManager.tokenRecords, where the record's lastStateTime must equal startSeq.
    * Example: a record created with startSeq 42 attaches when called with pid 0 and startSeq 42,
    * but not with startSeq 43.
    */
   public final void attachApplicationLocked(IActivityManagerInterface thread, int pid, long startSeq) {
      int myPid = MY_PID;
      ProcessRecord record;
      // A pid of zero or less, or this process's own pid, is never looked up by pid; only the
      // startSeq path can match it.
      if (pid != myPid && pid > 0) {
         synchronized (this.processList) {
            record = this.processList.getService(pid);
         }
      } else {
         record = null;
      }

      if (record == null && startSeq > 0L) {
         ProcessRecord pending = (ProcessRecord)this.processRecords.tokenRecords.get(startSeq);
         if (pending != null && pending.lastStateTime == startSeq) {
            record = pending;
         }
      }

      if (record == null) {
         // When no record matched, a caller in some other real process falls through to the kill
         // below. This process's own pid, or a pid of zero or less, gets thread.reset instead,
         // with any exception ignored.
         if (pid > 0 && pid != myPid) {
            if (record != null) {
               int recordPid = record.pid;
               if (recordPid > 0) {
                  if (!record.killed) {
                     if (recordPid > 0) {
                        Process.sendSignal(recordPid, 9);
                     }

                     record.killedByUs = true;
                     record.killed = true;
                  }

                  return;
               }
            }

            // unknown process: kill it
            Process.sendSignal(pid, 9);
         } else {
            try {
               thread.reset();
            } catch (Exception e) {
            }
         }

         return;
      }

      try {
         // The record adds the app's package to its packages set and keeps the thread. The
         // thread's binder is linked to the record's deathRecipient, so that recipient is called
         // when the process dies.
         String packageName = record.appInfo.packageName;
         record.packages.add(packageName);
         record.userRecord = thread;
         if (thread != null) {
            try {
               if (thread.asBinder() != null) {
                  record.userRecord.asBinder().linkToDeath(record.deathRecipient, 0);
               }
            } catch (RemoteException e) {
            }
         }

         // addPackage sends the record's process name and ApplicationInfo to the app, and
         // startedCondition opens only after it returns, releasing threads blocked in
         // getContentProvider or bindServiceToProcess. If any step here throws, the condition
         // stays closed and those waits end at their 4000 ms limit.
         thread.addPackage(record.processName, record.appInfo, null);
         record.startedCondition.open();
      } catch (Exception e) {
      }

      try {
         // Runs even when the attach steps above threw, so ServiceController.attachProcess is
         // still called for the matched record.
         this.serviceRecords.attachProcess(record, record.processName);
      } catch (Exception e) {
      }
   }

   @Override
   public final ArrayList getRunningServices(int maxNum, int flags, int userId, String callingPackage) {
      synchronized (this) {
         return this.serviceRecords.getRunningServices(userId, maxNum, callingPackage);
      }
   }

   @Override
   public final boolean hasProcessForBinder(int userId, IBinder binder) {
      synchronized (this) {
         return this.serviceRecords.hasBinder(binder);
      }
   }

   /**
    * Returns true only when the token had an entry, which is removed; a second call with the same
    * token returns false.
    */
   public final boolean removeConnectionRecord(IBinder token) {
      boolean removed;
      synchronized (this.connectionMap) {
         if (this.connectionMap.remove(token) != null) {
            removed = true;
         } else {
            removed = false;
         }
      }

      return removed;
   }

   @Override
   public final int startService(IActivityManagerInterface thread, IBinder token, Intent intent, String resolvedType, IBinder connection, int flags, String instanceName, String callingPackage, int userId) throws TransactionTooLargeException {
      // The checks run in this order: file descriptors in the intent, then a null callingPackage,
      // then instanceName, and each failure throws IllegalArgumentException.
      if (intent != null && intent.hasFileDescriptors()) {
         throw new IllegalArgumentException("File descriptors passed in Intent");
      } else if (callingPackage == null) {
         throw new IllegalArgumentException("callingPackage cannot be null");
      } else {
         if (instanceName != null) {
            // instanceName may hold only ASCII letters, digits, '_' and '.'. For example,
            // "worker_1.a" passes and "worker-1" throws.
            for(int index = 0; index < instanceName.length(); ++index) {
               char ch = instanceName.charAt(index);
               if ((ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z') && (ch < '0' || ch > '9') && ch != '_' && ch != '.') {
                  throw new IllegalArgumentException("Illegal instanceName");
               }
            }
         }

         // Resolution runs outside the service monitor, and only the ServiceController call below
         // holds it. -2 is returned when nothing in the container resolves the intent, and the
         // start is then never recorded.
         ResolveInfo resolveInfo = this.packageService.resolveService(0, userId, intent, intent.getType());
         ServiceInfo serviceInfo;
         if (resolveInfo != null) {
            serviceInfo = resolveInfo.serviceInfo;
         } else {
            serviceInfo = null;
         }

         if (serviceInfo == null) {
            return -2;
         } else {
            synchronized (this) {
               return this.serviceRecords.startService(thread, intent, resolvedType, connection, flags, instanceName, callingPackage, userId);
            }
         }
      }
   }

   @Override
   public final boolean isPackageRunning(int userId, String packageName) {
      // True when ProcessManager holds at least one record for the package's uid and user; a null
      // package name gives false.
      if (packageName != null) {
         int uid = this.packageService.getUidForPackage(userId, packageName);
         if (!this.processRecords.findRecords(uid, userId, packageName).isEmpty()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final String getPackageForProcess(int pid) {
      // Null when no record is registered for the pid.
      ProcessRecord record = this.processList.getService(pid);
      String packageName;
      if (record != null) {
         packageName = record.appInfo.packageName;
      } else {
         packageName = null;
      }

      return packageName;
   }

   @Override
   public final String getPackageForUid(int userId, int type, String key) {
      // Returns the stored setting for the user, settings type and key from SettingsCache, not a
      // package name.
      return this.settingsStore.getSetting(userId, type, key);
   }

   @Override
   public final void putSetting(int userId, int type, String key, String value) {
      // Writes into SettingsCache directly; a type at or beyond settingsByType's length, or a
      // negative userId, is ignored.
      SettingsCache cache = this.settingsStore;
      SparseArray[] settingsByType = cache.settingsByType;
      if (type < settingsByType.length && userId >= 0) {
         SparseArray userSettings = settingsByType[type];
         synchronized (SettingsCache.class) {
            // loadSettings is called the first time a user is written, before that user's map is
            // read.
            if (userSettings.get(userId) == null) {
               cache.loadSettings(userId);
            }

            HashMap values = (HashMap)userSettings.get(userId);
            boolean changed;
            // TextUtils.equals treats two nulls as equal, so storing the same value again,
            // including null over a missing key, changes nothing and schedules no message.
            if (!TextUtils.equals((CharSequence)values.get(key), value)) {
               values.put(key, value);
               changed = true;
            } else {
               changed = false;
            }

            if (changed) {
               // The writer thread and its SettingsHandler are created on the first real change
               // and reused after that; the check runs under the SettingsCache class lock.
               if (cache.settingsThread == null) {
                  (cache.settingsThread = new HandlerThread("SettingsThread")).start();
                  cache.settingsHandler = new SettingsHandler(cache, cache.settingsThread.getLooper());
               }

               // writes are batched: each change restarts the 5 second delay
               cache.settingsHandler.removeMessages(1);
               // Message 1 carries the userId in arg1. Example: changes for one user at 0 s and 3
               // s leave a single message, handled about 8 s after the first change.
               Handler handler = cache.settingsHandler;
               handler.sendMessageDelayed(handler.obtainMessage(1, userId, 0), 5000L);
            }
         }
      }
   }

   @Override
   public final void setPackageEnabled(int arg1, int arg2, String packageName, String reason) {
      // A null package name is dropped. Otherwise the request is posted to mainHandler as message
      // 103, with both ints in arg1 and arg2 and the package and reason in a Bundle under "pkg"
      // and "reason". The work runs later on the LVMS_AM thread, and this call returns at once.
      if (packageName != null) {
         Message message = this.mainHandler.obtainMessage(103);
         message.arg1 = arg1;
         message.arg2 = arg2;
         Bundle bundle = new Bundle();
         bundle.putString("pkg", packageName);
         bundle.putString("reason", reason);
         message.obj = bundle;
         this.mainHandler.sendMessage(message);
      }

   }

   @Override
   public final int isProviderRunning(int userId, String authority) {
      // Returns -1 when the authority does not resolve, 1 when ProcessManager has a record for the
      // provider's process name under the user-qualified uid, and 0 otherwise.
      ProviderInfo info = this.packageService.resolveProviderInternal(authority, 0, userId, false);
      if (info == null) {
         return -1;
      } else {
         String processName = info.processName;
         String packageName = info.packageName;
         ProcessManager manager = this.processRecords;
         ProcessRecord record;
         synchronized (manager.lock) {
            // UidUtils.buildUid combines userId and the package uid into the key that recordCache
            // is indexed by; this is read under ProcessManager's lock.
            int uid = manager.userManager.getUidForPackage(userId, packageName);
            int key = UidUtils.buildUid(userId, uid);
            record = (ProcessRecord)manager.recordCache.getRecord(key, processName);
         }

         int running;
         if (record != null) {
            running = 1;
         } else {
            running = 0;
         }

         return running;
      }
   }

   public final ProcessRecord getProcessRecord(int pid) {
      synchronized (this) {
         ProcessRecord record = this.processList.getService(pid);
         return record;
      }
   }

   public final ArrayList getProcessPackages(int pid) {
      ProcessManager manager = this.processRecords;
      synchronized (manager.lock) {
         ProcessRecord record = manager.findRecordByPid(pid);
         ArrayList packages;
         if (record != null) {
            // The packages set is copied under ProcessManager's lock, so the caller gets a
            // snapshot it can iterate freely; an unknown pid gives null.
            packages = new ArrayList<>(record.packages);
         } else {
            packages = null;
         }

         return packages;
      }
   }

   @Override
   public final boolean registerConnection(String callingPackage, IntentSenderData data, int userId) {
      // Returns false for null data or a null token. An existing entry is updated field by field
      // instead of replaced, so any holder of that object sees the new values. Its cachedTag is
      // cleared so that buildConnectionTag builds a fresh tag.
      if (data != null && data.token != null) {
         synchronized (this.connectionMap) {
            IntentSenderData existing = (IntentSenderData)this.connectionMap.get(data.token);
            if (existing == null) {
               this.connectionMap.put(data.token, data);
            } else {
               existing.cachedTag = null;
               existing.creator = data.creator;
               existing.token = data.token;
               existing.intent = data.intent;
               existing.flags = data.flags;
               existing.type = data.type;
               existing.userId = data.userId;
               existing.vuid = data.vuid;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final IntentSenderData getConnectionRecord(String callingPackage, IBinder token, int userId) {
      synchronized (this.connectionMap) {
         return (IntentSenderData)this.connectionMap.get(token);
      }
   }

   @Override
   public final String getConnectionTag(IBinder token, String prefix) {
      // Null when the token is null or unregistered. The tag is built while holding
      // connectionMap's lock, because buildConnectionTag writes the cache fields of the stored
      // data.
      if (token != null) {
         synchronized (this.connectionMap) {
            IntentSenderData data = (IntentSenderData)this.connectionMap.get(token);
            if (data != null) {
               return buildConnectionTag(data, prefix);
            }
         }
      }

      return null;
   }

   /**
    * Builds the prefix followed by the intent's action, or by package/class when there is no
    * action, or by "?" when there is neither; data without an intent gives null.
    */
   public static String buildConnectionTag(IntentSenderData data, String prefix) {
      Intent intent = data.intent;
      if (intent != null) {
         // reuse the last tag while the prefix is unchanged
         if (data.cachedTag != null) {
            String cachedPrefix = data.cachedPrefix;
            // A hit needs the very same prefix reference, or null on both sides; an equal but
            // separate String makes the tag rebuild.
            if (cachedPrefix == prefix && (cachedPrefix == null || cachedPrefix.equals(prefix))) {
               return data.cachedTag;
            }
         }

         data.cachedPrefix = prefix;
         StringBuilder builder = new StringBuilder(128);
         if (prefix != null) {
            builder.append(prefix);
         }

         if (intent.getAction() != null) {
            builder.append(intent.getAction());
         } else if (intent.getComponent() != null) {
            ComponentName component = intent.getComponent();
            String packageName = component.getPackageName();
            String className = component.getClassName();
            builder.append(packageName);
            builder.append('/');
            // A class inside its package is shortened to its dotted tail. Example: package "com.x"
            // with class "com.x.Main" gives "com.x/.Main"; class "com.xy.Main" starts with
            // "com.x", but the next character is 'y', so it is written whole as
            // "com.x/com.xy.Main".
            if (className.startsWith(packageName)) {
               int packageLength = packageName.length();
               int classLength = className.length();
               if (classLength > packageLength && className.charAt(packageLength) == '.') {
                  builder.append(className, packageLength, classLength);
               } else {
                  builder.append(className);
               }
            } else {
               builder.append(className);
            }
         } else {
            builder.append("?");
         }

         // The result is stored in cachedTag along with the prefix recorded above, so the next
         // call with the same prefix reference returns it unchanged.
         return data.cachedTag = builder.toString();
      }

      return null;
   }

   @Override
   public final int getUidForPid(int pid) {
      // Returns the record's uid, or -10000 when ProcessManager has no record for the pid.
      ProcessRecord record = this.processRecords.findRecordByPid(pid);
      if (record != null) {
         return record.uid;
      } else {
         return -10000;
      }
   }

   @Override
   public final boolean setConnectionFlag(IBinder token, int resultCode, int flags, int userId) {
      // Marks the activity found for the token; the result is true whether or not one was found.
      RecordRegistry registry = this.activityRecords;
      synchronized (registry.taskRecords) {
         ActivityRecord record = registry.findRecord(userId, token);
         if (record != null) {
            record.marked = true;
         }

         return true;
      }
   }

   @Override
   public final boolean reorderService(IBinder token, int flags, int userId) {
      // compact runs first, under the taskRecords lock. The activity is then removed and added
      // again, so it becomes the last entry of its task's list; an unknown token still returns
      // true.
      RecordRegistry registry = this.activityRecords;
      synchronized (registry.taskRecords) {
         registry.compact();
         ActivityRecord record = registry.findRecord(userId, token);
         if (record == null) {
            return true;
         } else {
            synchronized (record.taskRecord.activities) {
               record.taskRecord.activities.remove(record);
               record.taskRecord.activities.add(record);
               return true;
            }
         }
      }
   }

   @Override
   public final boolean finishActivity(IBinder token, int resultCode, int userId) {
      // Marks the activity and takes it out of its task's list; the result is false in every case,
      // including an unknown token.
      RecordRegistry registry = this.activityRecords;
      synchronized (registry.taskRecords) {
         registry.compact();
         ActivityRecord record = registry.findRecord(userId, token);
         if (record != null) {
            record.marked = true;
            synchronized (record.taskRecord.activities) {
               record.taskRecord.activities.remove(record);
            }
         }

         return false;
      }
   }

   @Override
   public final boolean finishActivityAffinity(int userId, IBinder token) {
      RecordRegistry registry = this.activityRecords;
      synchronized (registry.taskRecords) {
         ActivityRecord record = registry.findRecord(userId, token);
         if (record == null) {
            return false;
         }

         // The walk starts at the activity's own index and stops at the first lower entry whose
         // affinity differs. Example: with [A(x), B(y), C(y)] and C's token, C and B are marked
         // and A is not. If the activity is missing from the list, indexOf gives -1 and nothing is
         // marked.
         String affinity = ActivityInfoUtils.getTaskAffinity(record.info);
         synchronized (record.taskRecord.activities) {
            // mark this activity and those below it that share its affinity
            for (int index = record.taskRecord.activities.indexOf(record); index >= 0; index--) {
               ActivityRecord other = (ActivityRecord)record.taskRecord.activities.get(index);
               if (!ActivityInfoUtils.getTaskAffinity(other.info).equals(affinity)) {
                  break;
               }

               other.marked = true;
            }
         }
      }

      // processFinishing runs only after both locks have been released.
      registry.processFinishing();
      return false;
   }

   @Override
   public final boolean onActivityCreated(IBinder record, IBinder token, int taskId, int userId) {
      // Only a caller whose pid ProcessManager knows is registered; other callers are ignored, but
      // the result is true either way.
      int callingPid = Binder.getCallingPid();
      ProcessRecord process = this.processRecords.findRecordByPid(callingPid);
      if (process != null) {
         RecordRegistry registry = this.activityRecords;
         // The binder passed as record is cast to ActivityRecord, so it has to be the
         // ActivityRecord object itself rather than a proxy from another process; anything else
         // throws ClassCastException.
         ActivityRecord activity = (ActivityRecord)record;
         registry.registerRecord(activity);
         synchronized (registry.taskRecords) {
            registry.compact();
            TaskRecord task = (TaskRecord)registry.taskRecords.get(taskId);
            // The first activity reported for a taskId creates the TaskRecord, taking its uid from
            // the calling process and its affinity, intent and info from that activity; later
            // activities join the same task.
            if (task == null) {
               task = new TaskRecord(taskId, process.uid, ActivityInfoUtils.getTaskAffinity(activity.info), activity.intent, activity.info);
               registry.taskRecords.put(taskId, task);
            }

            activity.taskRecord = task;
            activity.process = process;
            activity.token = token;
            synchronized (task.activities) {
               task.activities.add(activity);
            }
         }
      }

      return true;
   }

   @Override
   public final boolean isServiceBinder(IBinder binder) {
      // True only for a ServiceRecord object living in this process; a binder proxy never matches.
      return binder instanceof ServiceRecord;
   }

   @Override
   public final ComponentName getServiceComponentName(int userId, IBinder token) {
      RecordRegistry registry = this.activityRecords;
      synchronized (registry.taskRecords) {
         ActivityRecord record = registry.findRecord(userId, token);
         ComponentName component;
         if (record != null) {
            component = record.component;
         } else {
            component = null;
         }

         return component;
      }
   }

   @Override
   public final String getActivityPackage(int userId, IBinder token) {
      RecordRegistry registry = this.activityRecords;
      synchronized (registry.taskRecords) {
         ActivityRecord record = registry.findRecord(userId, token);
         return record != null ? record.info.packageName : null;
      }
   }

   @Override
   public final ComponentName getBoundComponent(int userId, IBinder token) {
      RecordRegistry registry = this.activityRecords;
      ActivityRecord record = registry.findRecord(userId, token);
      ComponentName component = null;
      ActivityRecord caller;
      if (record == null) {
         caller = null;
      } else {
         caller = registry.findRecord(userId, record.resultTo);
         if (caller != null && caller.resultTo != null) {
            Intent intent = record.intent;
            // With FLAG_ACTIVITY_FORWARD_RESULT the result goes one more step back
            if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
               ActivityRecord next = registry.findRecord(userId, caller.resultTo);
               if (next != null) {
                  caller = next;
               }
            }
         }
      }

      if (caller != null) {
         // The component in the caller's intent is preferred, and the record's own component is
         // used when that intent has none.
         component = caller.intent.getComponent();
         if (component == null) {
            component = caller.component;
         }
      }

      return component;
   }

   @Override
   public final String getCallerPackage(int userId, IBinder token) {
      RecordRegistry registry = this.activityRecords;
      ActivityRecord record = registry.findRecord(userId, token);
      String packageName = null;
      ActivityRecord caller;
      if (record == null) {
         caller = null;
      } else {
         caller = registry.findRecord(userId, record.resultTo);
         if (caller != null && caller.resultTo != null) {
            Intent intent = record.intent;
            // With FLAG_ACTIVITY_FORWARD_RESULT the result goes one more step back
            if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
               ActivityRecord next = registry.findRecord(userId, caller.resultTo);
               if (next != null) {
                  caller = next;
               }
            }
         }
      }

      return caller != null ? caller.info.packageName : packageName;
   }

   @Override
   public final AppTaskInfo getServiceState(int taskId) {
      RecordRegistry registry = this.activityRecords;
      synchronized (registry.taskRecords) {
         TaskRecord task = (TaskRecord)registry.taskRecords.get(taskId);
         AppTaskInfo taskInfo;
         if (task != null) {
            taskInfo = task.toTaskInfo();
         } else {
            taskInfo = null;
         }

         return taskInfo;
      }
   }

   /** A started process gets the receivers its package declares (DynamicReceiverManager.register). */
   public final void postProcessTask(final ProcessRecord record) {
      // Registration runs later on the LVMS_AM thread, after this call has returned.
      this.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            processHandler.register(record);
         }
      });
   }

   public final void onProcessDied(ProcessRecord record) {
      TaskExecutor.execute(new AdTaskRunner(this, record, 2));
   }

   private void handleProcessDied(ProcessRecord record) {
      this.processHandler.unregister(record);
   }

   public final void broadcastToPackages(List packages, Intent intent, int userId) {
      // Queues the broadcast on mainHandler, so the sending happens later on the LVMS_AM thread;
      // the queued task is built with this service, the package list, the intent and the user id.
      this.mainHandler.post(new com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(this, packages, intent, userId));
   }

   private void sendBroadcasts(List packages, Intent intent, int userId) {
      // A null entry in the list stands for the intent's own package. Each package gets its own
      // copy, whose action BroadcastActionFilter.toDynamicAction rewrites for that user and
      // package and whose package is cleared. The host context then delivers it by the rewritten
      // action rather than by package.
      for (String packageName : (List<String>)packages) {
         if (packageName == null) {
            packageName = intent.getPackage();
         }

         Intent copy = (Intent)intent.clone();
         String action = intent.getAction();
         // An intent with no action sends nothing, for every package in the list.
         if (action == null) {
            continue;
         }

         copy.setAction(BroadcastActionFilter.toDynamicAction(action, userId, packageName));
         copy.setPackage(null);
         this.context.sendBroadcast(copy);
      }
   }

   @Override
   public final void sendAppMessage(String packageName, ServiceInfoParcel parcel, int userId) {
      String ownPackage = AppEnvironment.getInstance().getOwnPackageName();
      // The action is built from the host's package name and the parcel's process name. The intent
      // is limited to the host package, so only the host's own receivers for that action get it.
      // The parcel's component, package, exported flag and user id travel as extras.
      Intent intent = new Intent(androidx.activity.a_2.q(ownPackage).append(parcel.processName).toString());
      intent.putExtra("key_activity_component_name", parcel.component);
      intent.putExtra("resume_activity_pkg_name", parcel.packageName);
      intent.putExtra("key_request_assist", parcel.exported);
      intent.putExtra("key_request_userid", parcel.userId);
      intent.setPackage(AppEnvironment.getInstance().getOwnPackageName());
      AppEnvironment.getInstance().context.sendBroadcast(intent);
   }

   @Override
   public final ContentProviderHolder getContentProvider(String authority, String callingPackage, ProviderInfo providerInfo, int userId) {
      // Only a process this service knows may ask; any other caller gets null.
      ProcessRecord caller = this.processRecords.findRecordByPid(Binder.getCallingPid());
      if (caller == null) {
         return null;
      } else {
         ProviderInfo info = this.packageService.resolveProviderInternal(authority, 0, userId, true);
         if (info == null) {
            return null;
         } else {
            String packageName = info.packageName;
            // PackageFilter.packageSets maps a calling package to a set of provider packages; a
            // provider whose package is in that set gives null.
            Set blocked = (Set)PackageFilter.packageSets.get(callingPackage);
            boolean isBlocked;
            if (blocked != null) {
               isBlocked = blocked.contains(packageName);
            } else {
               isBlocked = false;
            }

            if (isBlocked) {
               return null;
            } else if (this.packageService.getUidForPackage(userId, info.packageName) < 0) {
               return new ContentProviderHolder(caller.userRecord, info, -1, authority, false);
            } else {
               boolean local = false;
               // The provider counts as local when it is multiprocess or shares the caller's
               // process name, and userId equals the caller's uid. The holder then gets the
               // caller's own thread and isolatedUid, with the local flag true.
               if ((info.multiprocess || TextUtils.equals(info.processName, caller.processName)) && userId == caller.uid) {
                  local = true;
               }

               if (local) {
                  return new ContentProviderHolder(caller.userRecord, info, caller.isolatedUid, authority, true);
               } else {
                  // Otherwise the provider's process comes from addProcess, and this thread waits
                  // at most 4000 ms for its startedCondition, which attachApplicationLocked opens.
                  // The holder is built after the wait whether or not the process attached in
                  // time.
                  ProcessRecord record = this.addProcess(info.processName, info.applicationInfo, userId, -1);
                  if (record == null) {
                     return null;
                  }

                  try {
                     record.startedCondition.block(4000L);
                     return new ContentProviderHolder(record.userRecord, info, record.isolatedUid, authority, false);
                  } catch (Exception e) {
                     return null;
                  }
               }
            }
         }
      }
   }

   @Override
   public final boolean bindServiceToProcess(int userId, Intent intent, String resolvedType) {
      // Looks up an activity for the intent's explicit component, obtains its process, waits up to
      // 4000 ms for that process to attach, then asks its thread to start the activity. Any
      // exception, including from a thread that was never set, gives false.
      ActivityInfo info = this.packageService.getActivityInfo(intent.getComponent(), 0, userId);
      if (info == null) {
         return false;
      } else {
         ProcessRecord record = this.addProcess(info.processName, info.applicationInfo, userId, -1);
         if (record == null) {
            return false;
         }

         try {
            record.startedCondition.block(4000L);
            record.userRecord.startActivity(intent, info);
            return true;
         } catch (Exception e) {
            return false;
         }
      }
   }

   @Override
   public final int checkPermission(String permission, int pid, int uid, String packageName, String callingPackage, int userId) {
      // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED. A null permission
      // and ACCOUNT_MANAGER are always granted, and both cross-user permissions are always denied.
      // Uid 0 is granted everything else, and the remaining cases are decided by packageService.
      if (permission == null) {
         return 0;
      }

      if ("android.permission.ACCOUNT_MANAGER".equals(permission)) {
         return 0;
      }

      if (!"android.permission.INTERACT_ACROSS_USERS".equals(permission)
            && !"android.permission.INTERACT_ACROSS_USERS_FULL".equals(permission)) {
         if (uid == 0) {
            return 0;
         }

         return this.packageService.checkPermissionInternal(permission, userId, packageName, callingPackage);
      }

      return -1;
   }

   /**
    * Matches by binder identity: pending records are scanned from the last index down, then every
    * record in recordCache from the last index down. The result is null when nothing matches or
    * the thread is null.
    */
   public final ProcessRecord findProcessByThread(IActivityManagerInterface thread) {
      if (thread == null) {
         return null;
      }

      ProcessManager manager = this.processRecords;
      IBinder binder = thread.asBinder();
      int index = manager.pendingRecords.size() - 1;
      ProcessRecord record;
      while (true) {
         if (index < 0) {
            record = null;
            break;
         }

         record = (ProcessRecord)manager.pendingRecords.get(index);
         IInterface appThread = record.userRecord;
         if (appThread != null && appThread.asBinder() == binder) {
            break;
         }

         index--;
      }

      if (record != null) {
         return record;
      }

      IBinder threadBinder = thread.asBinder();
      ArrayMap recordMap = this.processRecords.recordCache.uidMap;
      for (int nameIndex = recordMap.size() - 1; nameIndex >= 0; nameIndex--) {
         SparseArray byUid = (SparseArray)recordMap.valueAt(nameIndex);
         for (int uidIndex = byUid.size() - 1; uidIndex >= 0; uidIndex--) {
            ProcessRecord candidate = (ProcessRecord)byUid.valueAt(uidIndex);
            IInterface candidateThread = candidate.userRecord;
            if (candidateThread != null && candidateThread.asBinder() == threadBinder) {
               return candidate;
            }
         }
      }

      return null;
   }

   @Override
   public final ArrayList getRunningAppProcesses(int userId, String callingPackage, List processes) {
      // Starts from the host's process list and keeps an entry only if its pid maps to a record of
      // this user, and only if the caller is a known process with the same appId or a package that
      // PackageFilter.isTrusted accepts.
      ArrayList result = new ArrayList<>();
      for (ActivityManager.RunningAppProcessInfo info : (List<ActivityManager.RunningAppProcessInfo>)processes) {
         int pid = info.pid;
         ProcessRecord record = this.processList.getService(pid);
         int callingPid = Binder.getCallingPid();
         ProcessRecord caller = this.processList.getService(callingPid);
         if (record != null && caller != null && userId == record.uid
               && (caller.appId == record.appId || PackageFilter.isTrusted(callingPackage))) {
            // Kept entries are rewritten in place to show the contained process's name, with the
            // importance reason fields cleared; the package list is replaced only when the record
            // has packages.
            info.processName = record.processName;
            info.importanceReasonCode = 0;
            info.importanceReasonPid = 0;
            info.importanceReasonComponent = null;
            if (!ObjectUtils2.isEmptyCollection(record.packages)) {
               HashSet packages = record.packages;
               info.pkgList = (String[])packages.toArray(new String[packages.size()]);
            }

            result.add(info);
         }
      }

      return result;
   }

   @Override
   public final int getProcessId() {
      // This is the host process's pid, not a contained app's.
      return Process.myPid();
   }

   @Override
   public final void preloadProcess(int userId, int flags, String packageName) {
      // Starts the process of the package's launch activity without starting the activity; nothing
      // happens when there is no launch activity. The package uid goes in as the fourth addProcess
      // argument.
      ActivityInfo info = this.packageService.getLaunchActivityInfo(userId, packageName);
      if (info != null) {
         int uid = this.packageService.getUidForPackage(userId, packageName);
         this.addProcess(info.processName, info.applicationInfo, userId, uid);
      }
   }

   /**
    * The second argument reaches stopProcessesLocked as its user id.
    */
   public final void stopProcesses(int uid, int isolatedUid, String pkg) {
      synchronized (this) {
         this.stopProcessesLocked(uid, isolatedUid, pkg);
      }
   }

   public final void stopProcessesLocked(int uid, int userId, String packageName) {
      // A negative uid given together with a package name is replaced by that package's uid for
      // the user.
      if (uid < 0 && packageName != null) {
         uid = this.packageService.getUidForPackage(userId, packageName);
      }

      ProcessManager manager = this.processRecords;

      // findRecords selects by uid, user and package, the same lookup isPackageRunning uses.
      ArrayList records = manager.findRecords(uid, userId, packageName);
      int size = records.size();
      for (int index = 0; index < size; index++) {
         ProcessRecord record = (ProcessRecord)records.get(index);
         String processName = record.processName;
         // shortString is built once per record and kept. With pid 3, process name "p", vuid 7,
         // uid 0 and appId 5, it reads "<thread>:3:p:7/u0a5".
         if (record.shortString == null) {
            record.shortString = new StringBuilder(128).append(record.userRecord).append(':').append(record.pid)
                  .append(':').append(record.processName).append(':').append(record.vuid).append("/u")
                  .append(record.uid).append('a').append(record.appId).toString();
         }

         // The killed flag keeps a record from being signalled twice; killedByUs records that the
         // kill came from this method.
         if (!record.killed) {
            if (record.shortString == null) {
               record.shortString = new StringBuilder(128).append(record.userRecord).append(':')
                     .append(record.pid).append(':').append(record.processName).append(':')
                     .append(record.vuid).append("/u").append(record.uid).append('a')
                     .append(record.appId).toString();
            }

            // record.pid is the stub slot; the process's own pid is the one it reported (userId).
            int pid = record.userId;
            if (pid > 0) {
               // signal 9 is SIGKILL
               Process.sendSignal(pid, 9);
            }

            record.killedByUs = true;
            record.killed = true;
         }
      }
   }

   public final IActivityManagerInterface getApplicationThread(int pid) {
      ProcessRecord record = this.processRecords.findRecordByPid(pid);
      return record == null ? null : record.userRecord;
   }

   @Override
   public final IBinder peekService(int userId, Intent intent, String resolvedType, String callingPackage) {
      // The same two argument checks as startService, done before the service monitor is taken.
      if (intent != null && intent.hasFileDescriptors()) {
         throw new IllegalArgumentException("File descriptors passed in Intent");
      }

      if (callingPackage == null) {
         throw new IllegalArgumentException("callingPackage cannot be null");
      }

      synchronized (this) {
         return this.serviceRecords.peekService(userId, intent, resolvedType, callingPackage);
      }
   }

   @Override
   public final boolean publishService(IBinder token, Intent intent, IBinder service) {
      if (intent != null && intent.hasFileDescriptors()) {
         throw new IllegalArgumentException("File descriptors passed in Intent");
      }

      // A token that is not a ServiceRecord returns false before any lock is taken, so the check
      // inside the lock only repeats it.
      if (!(token instanceof ServiceRecord)) {
         return false;
      }

      synchronized (this) {
         if (!(token instanceof ServiceRecord)) {
            throw new IllegalArgumentException("Invalid service token");
         }

         this.serviceRecords.publishService((ServiceRecord)token, intent, service);
         return true;
      }
   }

   @Override
   public final void serviceDoneExecuting(IBinder token, int type, int startId, int result) {
      synchronized (this) {
         // Unlike publishService, a token of the wrong type throws IllegalArgumentException here
         // instead of returning false.
         if (!(token instanceof ServiceRecord)) {
            throw new IllegalArgumentException("Invalid service token");
         }

         this.serviceRecords.serviceDoneExecuting((ServiceRecord)token, type, startId, result);
      }
   }

   @Override
   public final void setServiceForeground(ComponentName name, IBinder token, int id, Notification notification, int flags, int foregroundType, int userId) {
      synchronized (this) {
         ServiceController controller = this.serviceRecords;
         // The identity is cleared while ServiceController runs and restored in finally, so an
         // exception cannot leave this thread with the cleared identity.
         long identity = Binder.clearCallingIdentity();
         try {
            ServiceRecord record = controller.findServiceRecord(name, token, userId);
            if (record != null) {
               controller.setServiceForeground(record, id, notification, flags);
            }
         } finally {
            Binder.restoreCallingIdentity(identity);
         }
      }
   }

   @Override
   public final ComponentName startServiceWithUser(IActivityManagerInterface thread, Intent service, String resolvedType, boolean requireForeground, String callingPackage, int userId) {
      synchronized (this) {
         // Pid and uid are read before clearCallingIdentity, because afterwards they would report
         // this process instead of the caller.
         int callingPid = Binder.getCallingPid();
         int callingUid = Binder.getCallingUid();
         long identity = Binder.clearCallingIdentity();

         try {
            return this.serviceRecords.startServiceWithUser(thread, service, resolvedType, callingPid, callingUid, callingPackage, userId);
         } finally {
            Binder.restoreCallingIdentity(identity);
         }
      }
   }

   @Override
   public final int startServiceInBackground(IActivityManagerInterface thread, Intent service, String resolvedType, int userId) {
      // The same file descriptor check and -2 result as startService, but without the
      // callingPackage and instanceName checks.
      if (service != null && service.hasFileDescriptors()) {
         throw new IllegalArgumentException("File descriptors passed in Intent");
      } else {
         ResolveInfo intentInfo = this.packageService.resolveService(0, userId, service, service.getType());
         ServiceInfo serviceInfo;
         if (intentInfo != null) {
            serviceInfo = intentInfo.serviceInfo;
         } else {
            serviceInfo = null;
         }

         if (serviceInfo == null) {
            return -2;
         } else {
            synchronized (this) {
               return this.serviceRecords.startServiceInBackground(thread, service, resolvedType, userId);
            }
         }
      }
   }

   @Override
   public final boolean stopServiceToken(ComponentName name, IBinder token, int startId, int userId) {
      boolean stopped;
      synchronized (this) {
         // Any exception from ServiceController is rethrown unchanged through sneakyThrow, checked
         // ones included. The throw null only ends the branch, so stopped is assigned on every
         // path that reaches the return.
         try {
            stopped = this.serviceRecords.stopServiceToken(name, token, startId, userId);
         } catch (Exception e) {
            ExceptionUtils.sneakyThrow(e);
            throw null;
         }
      }

      return stopped;
   }

   @Override
   public final void setServiceIntentFlag(IBinder token, Intent intent, boolean doRebind) {
      if (intent != null && intent.hasFileDescriptors()) {
         throw new IllegalArgumentException("File descriptors passed in Intent");
      } else {
         synchronized (this) {
            // The token must be a ServiceRecord; the cast throws ClassCastException for any other
            // binder.
            this.serviceRecords.setServiceIntentFlag((ServiceRecord)token, intent);
         }
      }
   }

   @Override
   public final Bundle getCachedBundle(int userId, String packageName) {
      // Uses the same key form as startActivity, so a bundle stored for package P and uid U is
      // found with packageName P and userId U. Reading does not remove it, and null means nothing
      // was stored.
      String key = a_2.i(packageName, "-", userId);
      Map cache = this.bundleCache;
      synchronized (cache) {
         return (Bundle)cache.get(key);
      }
   }
}
