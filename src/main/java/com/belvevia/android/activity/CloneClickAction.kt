/*
 * Click handler for a HomeActivity view that starts CloneActivity with an explicit intent, then
 * logs the home_clone_click analytics event for each click.
 */
package com.belvevia.android.activity

import analytics.Analytics
import android.content.Intent
import android.view.View

/**
 * 跳转到CloneActivity，并且分析事件上报
 */
internal class CloneClickAction(private val activity: HomeActivity) : (View) -> Unit {
        override fun invoke(it: View) {
                activity.startActivity(
                        Intent(
                                activity, CloneActivity::class.java
                        )
                )
                Analytics.getInstance().logEvent("home_clone_click")
        }
}
