package com.bradaria.android.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * Returns a blurred copy of the bitmap, the same size: it is shrunk eight times and scaled back
     * up with filtering.
     */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / 8), Math.max(1, height / 8), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }
}
