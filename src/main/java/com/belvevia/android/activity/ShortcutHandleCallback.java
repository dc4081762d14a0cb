/*
 * Clears ShortcutHandleActivity's showAdFlag when the ad callback reports a dismissal.
 */
package com.belvevia.android.activity;

import app.ads.callback.DismissCallback;

public final class ShortcutHandleCallback implements DismissCallback {
    public final ShortcutHandleActivity activity;

    public ShortcutHandleCallback(ShortcutHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.showAdFlag = false;
    }
}
