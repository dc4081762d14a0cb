/*
 * Uses each repeat of the launcher's loading animation as a tick that decides when to leave the
 * splash screen.
 */
package com.belvevia.android.activity;

import android.view.animation.Animation;

public final class LauncherAnimationListener implements Animation.AnimationListener {
    public final LauncherActivity activity;

    public LauncherAnimationListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        activity.count++;
        // Leaves once LauncherLoadCallback has set permissionGranted, or on the fifth repeat at
        // the latest; clearing isFirstLaunch and the animation keeps checkPermissionAndEnter from
        // running again.
        if (activity.isFirstLaunch && (activity.permissionGranted || activity.count >= 5)) {
            activity.isFirstLaunch = false;
            activity.getBinding().ivLoading.clearAnimation();
            activity.checkPermissionAndEnter();
        }
    }
}
