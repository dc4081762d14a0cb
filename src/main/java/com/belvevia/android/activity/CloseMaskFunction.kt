/*
 * Closes the mask on HomeActivity: logs the dialog click, saves is_first_launch as false so later
 * reads see it cleared, and hides the mask with GONE so it takes no layout space.
 */
package com.belvevia.android.activity

import analytics.Analytics
import android.view.View
import app.prefs.Prefs

/**
 * 关闭蒙层，并且分析事件上报
 */
internal class CloseMaskFunction(private val homeActivity: HomeActivity) : () -> Unit {
        override fun invoke() {
            Analytics.getInstance().logEvent("web_clone_dialog_click")
            Prefs.putBoolean2("is_first_launch", false)
            homeActivity.binding.maskView.visibility = View.GONE
        }
}
