/*
 * Shows one long toast at a time: each call cancels the toast kept in lastToast before showing the
 * new one.
 */
package com.bradaria.android.utils;

import android.widget.Toast;

public class ToastHelper {


    public static Toast lastToast;

    public static void showToast(String text) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(AppContext.context, text, Toast.LENGTH_LONG);

        lastToast.show();
    }

}
