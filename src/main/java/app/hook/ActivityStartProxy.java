/*
 * Launches a container app's launcher activity through a stub activity in a container process.
 * startProxyActivity looks up the launch activity for a user id and package, then gets or creates
 * the process record for that activity's process. It builds an outer intent aimed at a stub class
 * in that process, and the real launch intent, user id and activity info ride along as extras.
 */
package app.hook;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

public final class ActivityStartProxy {
    public final Context context;
    public final ProcessManager hookRegistry;
    public final ContainerPackageService packageResolver = ContainerPackageService.getInstance();

    public ActivityStartProxy(Context context, ProcessManager processManager) {
        this.context = context;
        context.getPackageName();
        this.hookRegistry = processManager;
    }

    public final int startProxyActivity(int i, String str) {
        ContainerPackageService containerPackageService = this.packageResolver;
        ActivityInfo launchActivityInfo = containerPackageService.getLaunchActivityInfo(i, str);
        // 102 reports that the package has no launch activity for this user; 0 means the stub was
        // started.
        if (launchActivityInfo == null) {
            return 102;
        }
        int uidForPackage = containerPackageService.getUidForPackage(i, str);
        // The record supplies processClass, which is used as the stub's package, and pid, which
        // selects the stub class name.
        ProcessRecord orCreateRecord = this.hookRegistry.getOrCreateRecord(launchActivityInfo.processName, launchActivityInfo.applicationInfo, i, uidForPackage);
        Intent createIntent = ContainerPackageService.paramsAssistantLaunch(str);
        createIntent.setComponent(new ComponentName(launchActivityInfo.packageName, launchActivityInfo.name));
        int i2 = launchActivityInfo.screenOrientation;
        // Landscape-type orientations get the landscape stub activity
        boolean z = i2 == 0 || i2 == 6 || i2 == 8 || i2 == 11;
        // cloneFilter copies only action, data, type, categories, package and source bounds; it
        // drops the component and extras, so the stub intent starts without them.
        Intent intent = createIntent.cloneFilter();
        // The stub name depends on the pid and the landscape choice; for example,
        // screenOrientation 6 selects the landscape variant.
        intent.setComponent(new ComponentName(orCreateRecord.processClass, ServiceNameConstants.getDummyActivityName(orCreateRecord.pid, z)));
        // startActivity needs it when the context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dummy_app_userid", i);
        // The original intent, still naming the real component, is carried as an extra for the
        // stub to unwrap.
        intent.putExtra("dummy_app_intent", createIntent);
        intent.putExtra("dummy_app_activity_info", launchActivityInfo);
        this.context.startActivity(intent);
        return 0;
    }
}
