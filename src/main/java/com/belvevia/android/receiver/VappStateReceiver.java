/*
 * Handles broadcasts about virtual app activities. A resume broadcast is ignored. A finish
 * broadcast schedules an interstitial ad for the "ad_scene_vapp_insert" scene on the main thread.
 * A blocked-activity broadcast opens the banned-tips screen for the given user, but only when the
 * web feature is enabled. Each broadcast is logged first, together with the ad manager's pending
 * count.
 */
package com.belvevia.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradaria.android.utils.AppContext;
import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;
import com.belvevia.android.activity.WhatsAppBannedTipsActivity;

import lib.android.ads.mgr.AdManager;

import app.prefs.WhatsWebConfig;

public class VappStateReceiver extends BroadcastReceiver {
    public static final int DEFAULT_STATE = 0;
    public boolean registered = true;

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppLogger.info("AdManager", "onReceive intent " + intent + " process: " + android.os.Process.myPid() + " mLaunchVappFrom " + AdManager.getInstance().pendingCount);
        if (intent.getAction().equals("com.prirelia.multispace.app.RESUME_ACTIVITY")) {
            // nothing to do when a virtual activity resumes
        } else if (intent.getAction().equals("com.prirelia.multispace.app.FINISH_ACTIVITY")) {
            final Boolean requestAssist = intent.getBooleanExtra("key_request_assist", false);
            // Both branches show the same ad. Only the delay differs: 300 ms when exactly one is
            // pending, and 500 ms otherwise, such as for zero or two.
            if (AdManager.getInstance().pendingCount == 1) {
                MainThread.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance().showInterstitial(AppContext.context, "ad_scene_vapp_insert", null);
                    }
                }, 300);
            } else {
                MainThread.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance().showInterstitial(AppContext.context, "ad_scene_vapp_insert", null);
                    }
                }, 500);
            }
        } else if (intent.getAction().equals("com.prirelia.multispace.app.ACTION_WHATSAPP_BLOCK_ACTIVITY")) {
            AppLogger.debug("AdManager", "ACTION_WHATSAPP_BLOCK_ACTIVITY");
            if (WhatsWebConfig.isWhatsWebEnabled()) {
                // A missing extra falls back to user 0.
                int userId = intent.getIntExtra("key_request_userid", 0);
                AppLogger.debug("AdManager", "userId=" + userId);
                Intent whatsAppBlockIntent = new Intent(AppContext.context, WhatsAppBannedTipsActivity.class);
                // A receiver's context is not an Activity, so the activity needs a new task in
                // order to start.
                whatsAppBlockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                whatsAppBlockIntent.putExtra("key_request_userid", userId);
                AppContext.context.startActivity(whatsAppBlockIntent);
            }
        }
    }
}
