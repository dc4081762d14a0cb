package com.applovin.impl.adview.activity.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/** The app's receiver registration for API 33+, where a receiver must say whether it is exported. */
public final class p_2 {
    public static void t(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
