package com.bradaria.android.utils;

import android.content.Context;

/** Density-independent sizes in pixels. */
public class DimenUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
