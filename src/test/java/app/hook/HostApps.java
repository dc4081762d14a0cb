package app.hook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.IActivityTaskManager;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.INetworkStatsService;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The device around a clone in tests: host apps with a real APK (made here by aapt, as the build
 * makes its own), the system services a clone's bootstrap takes that Robolectric lacks, and the
 * activities the one process (host and clone at once) starts.
 */
public final class HostApps {
    /** The system services that a device has, Robolectric lacks and the clone's hooks take unguarded. */
    public static void registerMissingServices() {
        ShadowServiceManager.addBinderService("activity_task", IActivityTaskManager.class,
                ReflectionHelpers.createNullProxy(IActivityTaskManager.class));
        ShadowServiceManager.addBinderService("netstats", INetworkStatsService.class,
                ReflectionHelpers.createNullProxy(INetworkStatsService.class));
    }

    /**
     * The next activity started in this process. Once a clone's bootstrap has put its
     * instrumentation in place, the starts are recorded by the instrumentation it hands on to.
     */
    public static Intent nextStarted() {
        Instrumentation current = ActivityThreadHooks.getInstrumentation();
        Object recorder = Shadow.extract(current instanceof InstrumentationDelegate2 ? ((InstrumentationDelegate2) current).base : current);
        return ReflectionHelpers.callInstanceMethod(recorder, "getNextStartedActivity");
    }

    public static void install(Context context, String packageName) throws Exception {
        install(context, packageName, "");
    }

    /** components: more of the application's elements, as manifest XML. */
    public static void install(Context context, String packageName, String components) throws Exception {
        File dir = Files.createTempDirectory("clone").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + packageName + "\" android:versionCode=\"3\"><application android:label=\"Clone\">"
                + "<activity android:name=\".Main\" android:exported=\"true\"><intent-filter>"
                + "<action android:name=\"android.intent.action.MAIN\"/>"
                + "<category android:name=\"android.intent.category.LAUNCHER\"/>"
                + "</intent-filter></activity><activity android:name=\".Share\" android:exported=\"true\"><intent-filter>"
                + "<action android:name=\"android.intent.action.SEND\"/><category android:name=\"android.intent.category.DEFAULT\"/>"
                + "<data android:mimeType=\"text/plain\"/></intent-filter></activity><receiver android:name=\".Ping\" android:exported=\"true\"><intent-filter>"
                + "<action android:name=\"" + packageName + ".PING\"/></intent-filter></receiver>"
                + components + "</application></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "base.apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath())
                .redirectErrorStream(true).start();
        assertEquals(0, aapt.waitFor());

        PackageInfo host = new PackageInfo();
        host.packageName = packageName;
        host.versionCode = 3;
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = packageName;
        host.applicationInfo.sourceDir = apk.getPath();
        host.applicationInfo.publicSourceDir = apk.getPath();
        host.applicationInfo.nativeLibraryDir = new File(dir, "lib").getPath();
        shadowOf(context.getPackageManager()).installPackage(host);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }
}
