/*
 * A clickable text span that opens a fixed web document in WebActivity for the given activity and
 * source tag, then logs an analytics event.
 */
package app.agreement

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belvevia.android.activity.WebActivity
import analytics.Analytics

internal class PrivacyPolicySpan(
    private val activity: FragmentActivity,
    private val source: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Navigation runs before logging, so an exception from the launch skips the event.
        startPrivacyPolicy()
        trackAgreementClick()
    }


    private fun startPrivacyPolicy() {
        WebActivity.Navigator.start(
            activity,
            "http://app.example/docs/privacy-policy.html",
            source,
            false
        )
    }

    private fun trackAgreementClick() {
        Analytics.getInstance().logEventWithParam("agreement_click", "action", "privacy")
    }

    override fun updateDrawState(ds: TextPaint) {
        // Without a super call, ClickableSpan's default link color is not applied either, so the
        // text keeps its ordinary paint.
        ds.isUnderlineText = false
    }

}
