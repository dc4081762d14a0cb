package app.hook;

import android.content.pm.ApplicationInfo;
import android.os.ConditionVariable;
import android.os.IBinder;

import java.util.HashSet;

/**
 * One clone process, as the virtual activity manager tracks it: the stub slot it runs in, the
 * clone's app and virtual user, and its app thread once attached.
 */
public final class ProcessRecord {
    public final ActivityServiceImpl owner;
    public final ApplicationInfo appInfo;
    public final String packageName;
    // The clone's own process name.
    public final String hostProcess;
    public final int vuid;
    public final int uid;
    public final int appId;
    // The package whose stub provider starts the process: the host, or its assistant.
    public final String processClass;
    // Runs in the assistant (other-bitness) package.
    public final boolean isolated;
    public final HashSet<String> pkgList = new HashSet<>();
    public final ConditionVariable startedCondition = new ConditionVariable();
    // The stub slot, and the stub process's name for it.
    public int pid;
    public String processName;
    // The real pid, once the process has started.
    public int userId;
    public int isolatedUid;
    public long startSeq;
    public long lastStateTime;
    public boolean persistent;
    public boolean killed;
    public boolean killedByUs;
    public IActivityManagerInterface userRecord;
    public IBinder.DeathRecipient deathRecipient;
    public String shortString;

    public ProcessRecord(ActivityServiceImpl owner, ApplicationInfo appInfo, String hostProcess, int vuid, int uid,
            int appId, String processClass, boolean isolated) {
        this.owner = owner;
        this.appInfo = appInfo;
        this.packageName = appInfo.packageName;
        this.hostProcess = hostProcess;
        this.vuid = vuid;
        this.uid = uid;
        this.appId = appId;
        this.processClass = processClass;
        this.isolated = isolated;
        this.pkgList.add(appInfo.packageName);
    }
}
