package app.android.webscan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.bradaria.android.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.android.webscan.R;
import app.android.webscan.inject.WebScanJsBridge;
import app.android.webscan.provider.WhatsWebStatusProvider;
import app.prefs.Prefs;
import app.ui.ModeSwitchDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanWebTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.context = app;
        Robolectric.setupContentProvider(WhatsWebStatusProvider.class, "com.prirelia.multispace.whatsweb.provider");
    }

    private ScanWeb10Activity openSlot9() {
        Intent intent = new Intent(app, ScanWeb10Activity.class)
                .putExtra("extra_user_id", 9).putExtra("key_from", "from_shortcut").putExtra("extra_app_alias_name", "Work");
        ActivityController<ScanWeb10Activity> controller = Robolectric.buildActivity(ScanWeb10Activity.class, intent);
        return controller.setup().get();
    }

    @Test
    public void launchStartsTheSlotsActivityAndIgnoresSlotsOutOfRange() {
        BaseScanWebActivity.launchScanWeb(app, 9, "from_main", "Work");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("app.android.webscan.web.ScanWeb10Activity", started.getComponent().getClassName());
        assertEquals(9, started.getIntExtra("extra_user_id", -1));
        assertEquals("Work", started.getStringExtra("extra_app_alias_name"));

        BaseScanWebActivity.launchScanWeb(app, 100, "from_main", "Work");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void everySlotOpensItsOwnPageWithItsTitle() throws Exception {
        for (int slot = 0; slot < 43; slot++) {
            BaseScanWebActivity.launchScanWeb(app, slot, "from_main", "Web " + slot);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals("app.android.webscan.web.ScanWeb" + (slot + 1) + "Activity", started.getComponent().getClassName());
            BaseScanWebActivity activity = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(BaseScanWebActivity.class), started).setup().get();
            assertEquals("Web " + slot, activity.titleView.getText().toString());
            assertEquals("https://web.whatsapp.com/", shadowOf(activity.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void pageOpensWhatsWebAndTheBridgeStoresTheSlotsLoginState() {
        ScanWeb10Activity activity = openSlot9();
        assertEquals("https://web.whatsapp.com/", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Work", activity.titleView.getText().toString());

        new WebScanJsBridge(activity, activity.webView).checkUserLoginState(true);
        assertTrue(activity.loggedIn);
        try (Cursor c = app.getContentResolver().query(WhatsWebStatusProvider.contentUri, null, "key", new String[] {"9"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("1", c.getString(1));
        }
    }

    @Test
    public void backOnTheHomePageAsksBeforeLeavingAndConfirmLeaves() {
        ScanWeb10Activity activity = openSlot9();
        activity.onBackPressed();
        TextView message = activity.exitDialog.findViewById(R.id.tvContent);
        assertTrue(activity.exitDialog.isShowing());
        assertEquals("Are you sure you want to exit Work?", message.getText().toString());

        activity.exitDialog.findViewById(R.id.tvConfirm).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modeSwitchStoresTheChosenMode() {
        ScanWeb10Activity activity = openSlot9();
        activity.switchButton.performClick();
        ModeSwitchDialog dialog = (ModeSwitchDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.cbAdvanced).isSelected());

        dialog.findViewById(R.id.vModeBasic).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(Prefs.getBoolean2("is_mode_advanced", true));
    }
}
