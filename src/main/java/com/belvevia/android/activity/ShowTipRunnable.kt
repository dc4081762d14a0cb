package com.belvevia.android.activity

import android.graphics.RectF
import android.widget.ImageView

/** Once the icon is laid out, cuts its bounds out of the home mask so the tip points at it. */
internal class ShowTipRunnable(private val icon: ImageView, private val activity: HomeActivity) : Runnable {
    override fun run() {
        val iconAt = IntArray(2)
        val maskAt = IntArray(2)
        icon.getLocationOnScreen(iconAt)
        activity.binding.maskView.getLocationOnScreen(maskAt)
        val left = (iconAt[0] - maskAt[0]).toFloat()
        val top = (iconAt[1] - maskAt[1]).toFloat()
        activity.binding.maskView.setExcludeRect(RectF(left, top, left + icon.width, top + icon.height))
    }
}
