package com.belvevia.android.activity

import android.view.View
import analytics.Analytics
import app.prefs.Prefs

/** The agree button: saves the consent, so later starts skip the agreement, and goes on. */
internal class AgreeClickListener(private val activity: LauncherActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        Prefs.putBoolean2("agreement_consent", true)
        Analytics.getInstance().logEventWithParam("agreement_click", "action", "agree")
        activity.checkPermissionAndEnter()
    }
}
