package app.hook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback.CallbackHub;
import clone.ClonePackageUtil;
import com.gdy.sdk.GDYPA;

/**
 * Clones an app that the host reports as installed, through the screens' facade, the way the
 * program does: the package service parses the app's real APK (HostApps).
 */
@RunWith(RobolectricTestRunner.class)
public class ClonePackageTest {
    private static final String PKG = "com.example.clone";
    private static final int USER = 3;

    private Context context;

    @Before
    public void installHostApp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        HostApps.install(context, PKG);
        Robolectric.setupContentProvider(GDYPA.class, context.getPackageName() + ":com.gdy.sdk.GDYPA");
    }

    @Test
    public void cloneShowsForItsUserSurvivesRestartAndUninstalls() throws Exception {
        List<CallbackHub.CallbackResult> installed = new ArrayList<>();
        CallbackHub.CallbackListener listener = new CallbackHub.CallbackListener() {
            @Override
            public void onAppInstalled(CallbackHub.CallbackResult result) {
                installed.add(result);
            }
        };
        CallbackHub.getInstance().listeners.add(listener);
        ClonePackageUtil util = ClonePackageUtil.getInstance();
        try {
            assertEquals(1, util.installForUser(PKG, USER));
        } finally {
            CallbackHub.getInstance().listeners.remove(listener);
        }
        // The screens hear of it through the host callback provider.
        assertEquals(1, installed.size());
        assertEquals(PKG, installed.get(0).packageName);
        assertEquals(USER, installed.get(0).userId);

        File settings = new File(StoragePaths.getDataDir(), "package_settings");
        assertTrue(settings.isFile());
        assertTrue(new File(StoragePaths.getDataDir(), "key_user_ids").isFile());

        assertArrayEquals(new int[]{USER}, util.getUserIds(PKG));
        assertTrue(util.isInstalledForUser(USER, PKG));
        assertFalse(util.isInstalledForUser(USER + 1, PKG));
        PackageInfo clone = util.getPackageInfo(USER, PKG);
        assertEquals(3, clone.versionCode);
        assertNull(util.getPackageInfo(USER + 1, PKG));
        List<ResolveInfo> launchers = util.queryActivities(ContainerPackageService.paramsAssistantLaunch(PKG), USER);
        assertEquals(1, launchers.size());
        assertEquals(PKG + ".Main", launchers.get(0).activityInfo.name);

        // The receiver's filters, which the clone's receivers are registered with in the host.
        List filters = util.service.getComponentList(new ComponentName(PKG, PKG + ".Ping"), USER);
        assertEquals(1, filters.size());
        assertTrue(((IntentFilter) filters.get(0)).hasAction("com.example.clone.PING"));

        // A clone's process asks the same over the binder.
        IPackageService client = new PackageManagerProxy(util.service);
        assertArrayEquals(new int[]{USER}, client.getUserIds(PKG));
        assertEquals(3, client.getPackageInfo(USER, 0, PKG).versionCode);
        assertEquals(PKG + ".Main", ((ResolveInfo) client.queryIntentActivities(0, USER, ContainerPackageService.paramsAssistantLaunch(PKG), null).get(0)).activityInfo.name);

        // Cloning it again for the same user is refused as already installed.
        assertEquals(-1, util.installForUser(PKG, USER));

        // A restart builds a new service, which reads the settings back.
        assertArrayEquals(new int[]{USER}, restart().getUserIds(PKG));
        assertEquals(3, ContainerPackageService.getInstance().getPackageInfo(USER, 0, PKG).versionCode);
        ContainerPackageService.sServiceHolder.value = util.service;

        // What the clone wrote for that user goes with it.
        File data = StoragePaths.getUserFile(USER, PKG);
        assertTrue(new File(data, "files").mkdirs());
        assertEquals(1, util.uninstallPackage(USER, PKG));
        assertFalse(data.exists());
        assertEquals(0, util.getUserIds(PKG).length);
        assertFalse(util.isInstalledForUser(USER, PKG));
        assertNull(util.getPackageInfo(USER, PKG));
        assertEquals(0, restart().getUserIds(PKG).length);
    }

    @Test
    public void uninstallDropsEveryAuthorityOfAProvider() throws Exception {
        String pkg = "com.example.files";
        HostApps.install(context, pkg, "<provider android:name=\".Files\" android:authorities=\""
                + pkg + ".a;" + pkg + ".b\" android:exported=\"true\"/>");
        ClonePackageUtil util = ClonePackageUtil.getInstance();
        assertEquals(1, util.installForUser(pkg, USER));
        assertEquals(".Files", util.service.resolveContentProvider(0, USER, null, pkg + ".b").name.substring(pkg.length()));

        assertEquals(1, util.uninstallPackage(USER, pkg));
        assertFalse(util.service.componentResolver.providersByAuthority.containsKey(pkg + ".b"));
    }

    @Test
    public void uninstallOverTheInstallerBinderRemovesTheClone() throws Exception {
        String pkg = "com.example.gone";
        HostApps.install(context, pkg);
        ClonePackageUtil util = ClonePackageUtil.getInstance();
        assertEquals(1, util.installForUser(pkg, USER));
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.container.lvms.server.pm.IPackageInstaller");
        data.writeString(pkg);
        data.writeString(context.getPackageName());
        data.writeInt(0);
        // no status receiver
        data.writeInt(0);
        data.writeInt(USER);
        data.setDataPosition(0);
        assertTrue(util.service.getBinder().transact(11, data, Parcel.obtain(), 0));

        assertFalse(util.isInstalledForUser(USER, pkg));
    }

    private ContainerPackageService restart() {
        ContainerPackageService service = new ContainerPackageService();
        ContainerPackageService.sServiceHolder.value = service;
        service.attachContext(context);
        // Waits until the settings are read.
        service.shutdown();
        return service;
    }
}
