/*
 * Sets the launcher's permissionGranted flag on success, and the animation listener checks it on
 * its next repeat; failure changes nothing, so the repeat cap decides.
 */
package com.belvevia.android.activity;

import app.ads.callback.AdCallback;

public final class LauncherLoadCallback implements AdCallback {
    public final LauncherActivity activity;

    public LauncherLoadCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.permissionGranted = true;
    }

    @Override
    public final void onFailure() {
    }
}
