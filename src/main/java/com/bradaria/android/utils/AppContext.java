package com.bradaria.android.utils;

import android.content.Context;

/**
 * The application context, set once when the app starts and read by the helpers that have no
 * context of their own.
 */
public class AppContext {
    public static Context context;
}
