package com.belvevia.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The space service's "keep running" notification, opted into by the start request. */
@RunWith(RobolectricTestRunner.class)
public class SpaceServiceTest {

    @Test
    public void startForegroundExtraPostsNotificationThatOpensLauncher() {
        Intent start = new Intent().putExtra("startForeground", true);
        ServiceController<SpaceService> controller = Robolectric.buildService(SpaceService.class, start).create();
        controller.startCommand(0, 1);

        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(Notification.FLAG_FOREGROUND_SERVICE, notification.flags);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.belvevia.android.activity.LauncherActivity", open.getComponent().getClassName());
        assertEquals("main_from_notification", open.getStringExtra("main_from"));
    }

    @Test
    public void plainStartStaysInBackground() {
        ServiceController<SpaceService> controller = Robolectric.buildService(SpaceService.class, new Intent()).create();
        controller.startCommand(0, 1);

        assertNull(shadowOf(controller.get()).getLastForegroundNotification());
    }
}
