package com.belvevia.android.activity

import analytics.Analytics
import android.view.View
import com.belvevia.android.R

/**
 * 点击隐私政策跳转到web 并且分析事件上报
 */
internal class PrivacyPolicyClick(private val activity: HomeActivity) : (View) -> Unit {
        override fun invoke(it: View) {
                Analytics.getInstance().logEventWithParam("more_options_click", "action", "privacy")
                // Opens the policy page with a localized title; activity!! throws
                // NullPointerException when activity is null.
                WebActivity.Navigator.start(
                        activity,
                        "http://app.example/legal/privacy-policy.html",
                        activity.activity!!.getString(R.string.privacy_policy),
                        false
                )
        }
}
