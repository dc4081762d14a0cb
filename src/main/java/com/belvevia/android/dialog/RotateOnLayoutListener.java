/*
 * Starts an endless spin of a CloneDialog's progress bar once its layout has run, then detaches
 * itself so the animation starts only once.
 */
package com.belvevia.android.dialog;

import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public final class RotateOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CloneDialog host;

    public RotateOnLayoutListener(CloneDialog cloneDialog) {
        this.host = cloneDialog;
    }

    @Override
    public final void onGlobalLayout() {
        CloneDialog dialog = this.host;
        int defaultFlag = CloneDialog.DEFAULT_FLAG;

        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 on both axes turns the bar around its
        // own center; with a linear interpolator, each full turn takes 1600 ms at a steady speed.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0.0f, 360.0f,
                1, 0.5f,
                1, 0.5f);
        rotateAnimation.setDuration(1600);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        dialog.getBinding().progressBar.startAnimation(rotateAnimation);
        // Without this removal, every later layout pass would build and start a new animation.
        dialog.getBinding().getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
