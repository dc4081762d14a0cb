package app.hook;

import android.content.pm.ApplicationInfo;
import android.os.ConditionVariable;
import android.os.UserHandle;

import java.util.HashSet;

/**
 * One virtual app process: made by ProcessManager.getOrCreateRecord, keyed by uid, isolated uid and
 * process name, bound to its app thread (userRecord) once the process attaches.
 */
public final class ProcessRecord {
    public final ActivityServiceImpl owner;
    public final ApplicationInfo appInfo;
    public final String packageName;
    // the process name the record is cached under
    public final String hostProcess;
    public String processName;
    // the package whose stub provider starts the process (the assistant's for isolated records)
    public final String processClass;
    public final int uid;
    public final int isolatedUid;
    public final int vuid;
    public final int appId;
    public final boolean isolated;
    public final String installerPackage;
    public final boolean installedByHost;
    public int pid;
    // the id the started process reported back
    public int userId;
    // the start token (ProcessManager.tokenRecords), matched against attachApplication's startSeq
    public long lastStateTime;
    public boolean persistent;
    public boolean killed;
    public boolean killedByUs;
    public String shortString;
    public IActivityManagerInterface userRecord;
    public ReceiverDeathRecipient deathRecipient = new ReceiverDeathRecipient(this);
    public final HashSet<String> packages = new HashSet<>();
    public final ConditionVariable startedCondition = new ConditionVariable();

    public ProcessRecord(ActivityServiceImpl owner, ApplicationInfo appInfo, String processName, int uid,
                         int isolatedUid, int appUid, String installerPackage, boolean installedByHost) {
        this.owner = owner;
        this.appInfo = appInfo;
        this.packageName = appInfo.packageName;
        this.hostProcess = processName;
        this.processName = processName;
        this.uid = uid;
        this.isolatedUid = isolatedUid;
        this.vuid = UidUtils.buildUid(uid, appUid);
        this.appId = UserHandle.getAppId(appUid);
        this.isolated = appUid != ActivityServiceImpl.MY_UID;
        AppEnvironment environment = AppEnvironment.getInstance();
        this.processClass = isolated ? AssistantLauncher.getAssistantPackage(environment.context) : environment.hostPackageName;
        this.installerPackage = installerPackage;
        this.installedByHost = installedByHost;
        packages.add(appInfo.packageName);
    }
}
