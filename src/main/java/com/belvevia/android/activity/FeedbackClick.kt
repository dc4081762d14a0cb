/*
 * Click handler that logs more_options_click with the action feedback, then starts
 * FeedbackActivity from HomeActivity; the event is logged before navigation begins.
 */
package com.belvevia.android.activity

import analytics.Analytics
import android.content.Intent
import android.view.View

/**
 * 跳转到反馈页面
 */
internal class FeedbackClick(private val activity: HomeActivity) : (View) -> Unit {
        override fun invoke(it: View) {
                Analytics.getInstance().logEventWithParam("more_options_click", "action", "feedback")
                val intent = Intent(activity, FeedbackActivity::class.java)
                activity.startActivity(intent)
        }
}
