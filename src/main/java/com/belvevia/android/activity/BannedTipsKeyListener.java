/*
 * Lets the Back key close the banned-tips dialog and its activity, which the dialog's
 * non-cancelable setting would otherwise block.
 */
package com.belvevia.android.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BannedTipsKeyListener implements DialogInterface.OnKeyListener {
    public final WhatsAppBannedTipsActivity activity;

    public BannedTipsKeyListener(WhatsAppBannedTipsActivity whatsAppBannedTipsActivity) {
        this.activity = whatsAppBannedTipsActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        WhatsAppBannedTipsActivity activity = this.activity;
        int defaultCode = WhatsAppBannedTipsActivity.DEFAULT_CODE;

        boolean handled = false;
        // A repeat count of 0 skips auto-repeat events from a held key; returning false for other
        // keys leaves them to the dialog's normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            activity.recommendDialog.dismiss();
            activity.finish();
            handled = true;
        }
        return handled;
    }
}
