package com.belvevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import org.robolectric.shadows.ShadowEnvironment;

import com.belvevia.android.activity.CloneActivity;
import com.belvevia.android.activity.FeedbackActivity;
import com.belvevia.android.activity.HomeActivity;
import com.belvevia.android.activity.LauncherActivity;
import com.belvevia.android.activity.WhatsAppBannedTipsActivity;
import com.belvevia.android.network.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.agreement.InstallHelper;
import app.prefs.Prefs;
import users.UserManager;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The screens' jobs as the app starts them (VmApplication is the application class). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void agreeingOnLauncherSavesConsentAndOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        launcher.getBinding().tvAgree.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Prefs.getBoolean2("agreement_consent", false));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void feedbackShorterThanTwentyCharactersIsNotSent() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        feedback.getBinding().inputEdit.setText("too short");
        feedback.getBinding().titleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(feedback.getString(R.string.min_length), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }

    @Test
    public void removedHostPackageLeavesTheCloneListAndIsReported() {
        VmApplication app = VmApplication.getInstance();
        app.installedApps.add(hostApp("com.example.chat"));
        List<String> removed = new ArrayList<>();
        app.listeners.put("test", (added, packageName) -> {
            if (!added) removed.add(packageName);
            return Unit.INSTANCE;
        });

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.chat")));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.installedApps.stream().noneMatch(a -> a.pkg.packageName.equals("com.example.chat")));
        assertEquals(Collections.singletonList("com.example.chat"), removed);
    }

    @Test
    public void whatsAppBlockedInACloneOpensTheBannedTips() {
        Prefs.putBoolean2("key_whats_web_enable", true);
        VmApplication app = VmApplication.getInstance();

        app.sendBroadcast(new Intent("com.prirelia.multispace.app.ACTION_WHATSAPP_BLOCK_ACTIVITY").putExtra("key_request_userid", 2));
        shadowOf(Looper.getMainLooper()).idle();

        Intent tips = shadowOf(app).getNextStartedActivity();
        assertEquals(WhatsAppBannedTipsActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals(2, tips.getIntExtra("key_request_userid", 0));
    }

    private static AppInfo hostApp(String packageName) {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = packageName;
        return new AppInfo(pkg, 0, false);
    }

    @Test
    public void clonePageListsTheLoadedAppsOnceLoadingHasEnded() throws InterruptedException {
        VmApplication app = VmApplication.getInstance();
        for (int i = 0; i < 200 && app.listener == null; i++) {
            Thread.sleep(10);
        }
        app.installedApps.add(hostApp("com.example.chat"));
        app.installedApps.add(hostApp("com.example.mail"));
        app.pendingApps.add(hostApp("com.example.social"));

        CloneActivity page = Robolectric.buildActivity(CloneActivity.class).setup().get();

        assertEquals(2, page.getSystemAdapter().getData().size());
        assertEquals(1, page.getRecommendAdapter().getData().size());
        assertEquals(page.getString(R.string.add) + "（0/3）", page.getBinding().includedTitle.titleText.getText().toString());
    }

    @Test
    public void whatsWebClonesTakeFreeUserIdsThatAreKept() {
        UserManager users = UserManager.getInstance();
        int first = users.getNextUserId();
        InstallHelper.InstallUtils.INSTANCE.clonePackage(first, "webxxx.com.whatsapp");
        int second = users.getNextUserId();
        InstallHelper.InstallUtils.INSTANCE.clonePackage(second, "webxxx.com.whatsapp");

        assertEquals(first + 1, second);
        assertEquals(first + "," + second, Prefs.getString2("web_user_ids", "file_web_users"));
        users.getUserIds().remove((Integer) first);
        assertEquals(first, users.getNextUserId());
    }
}
