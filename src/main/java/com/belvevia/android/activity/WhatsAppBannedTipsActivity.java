/*
 * Shows a dialog that leads to the scan web screen for a WhatsApp copy, and closes itself when the
 * user presses Home or opens recent apps. onCreate registers a receiver for system-dialog closes,
 * reads the requested user id and builds the dialog. It then starts a background icon lookup
 * through ActivityActionRunnable and shows the dialog; the icon arrives later on the UI thread.
 * appInfo and recommendDialog are shared with that runnable and with the dialog listeners, and the
 * receiver stays registered until onDestroy removes it.
 */
package com.belvevia.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.belvevia.android.dialog.RecommendDialog;
import com.belvevia.android.network.model.AppInfo;
import com.bradaria.android.utils.MainThread;

import java.util.concurrent.ExecutorService;

import analytics.Analytics;

public class WhatsAppBannedTipsActivity extends Activity {
    public static final int DEFAULT_CODE = 0;

    public RecommendDialog recommendDialog;
    /**
     * Read from the key_request_userid extra, falling back to 0; BannedTipsDialogListener uses it
     * to pick which copy to open.
     */
    public int userId = DEFAULT_CODE;
    public final HomeKeyReceiver homeReceiver = new HomeKeyReceiver();
    /**
     * Written on a pool thread by mode 0 of ActivityActionRunnable and read later on the UI
     * thread; stays null when no WhatsApp entry is cached.
     */
    public AppInfo appInfo = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // API 33 and above register through a separate helper path; older versions call
        // registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.core.graphics.a_2.A(this, homeReceiver, filter);
        } else {
            registerReceiver(homeReceiver, filter);
        }
        Intent intent = getIntent();
        userId = intent.getIntExtra("key_request_userid", DEFAULT_CODE);

        recommendDialog = new RecommendDialog(this);
        recommendDialog.notRemindIcon.setVisibility(View.GONE);
        // The lookup runs off the UI thread because it scans the cached app list and may load an
        // icon from the package manager.
        ActivityActionRunnable runnable = new ActivityActionRunnable(this, 0);
        Looper mainLooper = MainThread.mainLooper;
        ((ExecutorService) AsyncTask.THREAD_POOL_EXECUTOR).execute(runnable);

        recommendDialog.setListener(new BannedTipsDialogListener(this));
        recommendDialog.setCanceledOnTouchOutside(false);
        recommendDialog.setOnKeyListener(new BannedTipsKeyListener(this));
        // The dialog is shown at once without waiting for the icon, which is set when the
        // background lookup posts back.
        recommendDialog.show();
        Analytics.getInstance().logEvent("web_banned_dialog_show");
    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would leak after the
        // activity is gone.
        unregisterReceiver(homeReceiver);
        super.onDestroy();
    }

    public class HomeKeyReceiver extends BroadcastReceiver {
        // Outer activity, finished by the delayed runnable
        final WhatsAppBannedTipsActivity activity = WhatsAppBannedTipsActivity.this;

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("HomeWatcherReceiver", "onReceive: action: " + action);

            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String from = intent.getStringExtra("reason");
                Log.i("HomeWatcherReceiver", "from: " + from);
                // Home and recent-apps both finish the activity after a 200 ms delay on the main
                // looper; lock is only logged and keeps the activity open.
                if ("homekey".equalsIgnoreCase(from)) {
                    Log.i("HomeWatcherReceiver", "Home Key");
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The receiver itself is the target, and the runnable finishes the outer
                    // activity through its activity field.
                    handler.postDelayed(new ActivityActionRunnable(this, 2), 200L);
                } else if ("recentapps".equalsIgnoreCase(from)) {
                    Log.i("HomeWatcherReceiver", "long press home key or activity switch");
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new ActivityActionRunnable(this, 2), 200L);
                } else if ("lock".equalsIgnoreCase(from)) {
                    Log.i("HomeWatcherReceiver", "lock");
                }
            }
        }
    }
}
