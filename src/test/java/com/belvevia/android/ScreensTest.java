package com.belvevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.robolectric.shadows.ShadowEnvironment;

import com.belvevia.android.activity.FeedbackActivity;
import com.belvevia.android.activity.HomeActivity;
import com.belvevia.android.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.prefs.Prefs;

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
}
