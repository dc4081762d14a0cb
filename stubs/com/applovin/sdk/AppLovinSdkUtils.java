package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK utilities (the AppLovin SDK is not served here). */
public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
