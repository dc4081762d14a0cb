package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Intent;

import java.util.List;

import app.hook.ActivityServiceImpl;

/**
 * The app's own task that ActivityServiceImpl.broadcastToPackages posts: sends the broadcast to
 * each package.
 */
public final class a_2 implements Runnable {
    public final ActivityServiceImpl service;
    public final List packages;
    public final Intent intent;
    public final int userId;

    public a_2(ActivityServiceImpl service, List packages, Intent intent, int userId) {
        this.service = service;
        this.packages = packages;
        this.intent = intent;
        this.userId = userId;
    }

    @Override
    public void run() {
        ActivityServiceImpl.callSendBroadcasts(service, packages, intent, userId);
    }
}
