package app.hook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.ListAdapter;

import com.gdy.sdk.hub.GDYAB;

import com.example.launch.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import clone.ClonePackageUtil;
import dispatch.CallDispatcher;

/**
 * A clone launched through the dispatcher (code 23) runs as its own activity in the stub's place.
 * Host and clone process are one process here; the test makes the stub activity as ActivityThread
 * does, through the process's instrumentation. Inside it, the clone sees its virtual user's accounts,
 * and its share chooser lists its own share targets beside the device's.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: a fresh app process, whose engine services (one per process) no other test started
@Config(instrumentedPackages = "com.example.launch")
public class CloneLaunchTest {
    private static final String PKG = "com.example.launch";
    private static final int USER = 2;

    @Test
    public void launchedCloneRunsItsOwnActivityInPlaceOfTheStub() throws Exception {
        HostApps.registerMissingServices();
        Context context = RuntimeEnvironment.getApplication();
        HostApps.install(context, PKG);
        ClonePackageUtil.getInstance().installForUser(PKG, USER);
        AccountManagerService accounts = (AccountManagerService) AccountManagerService.instance.get();
        accounts.addAccountExplicitly(USER, new Account("clone@example.com", "com.example"), null, null);
        accounts.addAccountExplicitly(USER + 1, new Account("other@example.com", "com.example"), null, null);

        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(PKG, PKG + ".Main");
        assertEquals(0, CallDispatcher.call(23, launch, USER));
        assertEquals(-91, CallDispatcher.call(23, new Intent(Intent.ACTION_MAIN).setClassName("com.example.none", "com.example.none.Main"), USER));

        Intent stub = HostApps.nextStarted();
        assertEquals("com.gdy.sdk.stub.GDYA$P0", stub.getComponent().getClassName());
        Activity activity = ActivityThreadHooks.getInstrumentation().newActivity(context.getClassLoader(), stub.getComponent().getClassName(), stub);
        ActivityController.of(activity, stub).setup();

        assertTrue(activity instanceof Main);
        assertEquals(PKG + ".Main", activity.getIntent().getComponent().getClassName());
        IBinder token = (IBinder) ActivityFields.token.get(activity);
        ActivityRecord record = ActivityServiceImpl.getInstance().activityRecords.findRecord(USER, token);
        assertNotNull(record);
        assertSame(token, record.token);

        // the clone's process sees its virtual user's accounts only (AccountManager.getAccounts()
        // asks its service so on a device; Robolectric's AccountManager answers by itself)
        android.accounts.IAccountManager service = ReflectionHelpers.getField(AccountManager.get(activity), "mService");
        assertArrayEquals(new Account[]{new Account("clone@example.com", "com.example")}, service.getAccountsAsUser(null, 0, PKG));

        // its share chooser lists the clone's own share target beside the device's
        ComponentName deviceShare = new ComponentName("com.example.device", "com.example.device.Share");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(deviceShare);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(deviceShare, send);
        Intent chooser = new Intent().putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_SEND).setType("text/plain"))
                .putExtra("choose.android.intent.extra.userid", USER);
        Robolectric.buildActivity(GDYAB.class, chooser).setup();
        ListAdapter targets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        assertEquals(2, targets.getCount());
        assertEquals(PKG + ".Share", ((ResolveInfoEntry) targets.getItem(0)).resolveInfo.activityInfo.name);
        assertEquals(deviceShare.getClassName(), ((ResolveInfoEntry) targets.getItem(1)).resolveInfo.activityInfo.name);
    }

}
