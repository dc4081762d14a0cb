package com.belvevia.android.activity

import analytics.Analytics
import android.view.View
import com.belvevia.android.R

/**
 * 用户条款
 */
internal class TermsClick(private val activity: HomeActivity) : (View) -> Unit {
        override fun invoke(it: View) {
                Analytics.getInstance().logEventWithParam("more_options_click", "action", "service")

                // Opens the terms page with a localized title; activity!! throws
                // NullPointerException when activity is null.
                WebActivity.Navigator.start(
                        activity,
                        "http://app.example/legal/terms-of-service.html",
                        activity.activity!!.getString(R.string.terms_of_service),
                        false
                )
        }
}
