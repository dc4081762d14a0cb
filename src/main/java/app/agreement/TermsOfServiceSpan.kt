/*
 * A clickable text span that opens another fixed web document through WebActivity and then records
 * the tap in analytics.
 */
package app.agreement

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belvevia.android.activity.WebActivity
import analytics.Analytics

internal class TermsOfServiceSpan(
    private val activity: FragmentActivity,
    private val source: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        startTermsOfService()
        trackAgreementClick()
    }


    private fun startTermsOfService() {
        WebActivity.Navigator.start(
            activity,
            "http://app.example/docs/terms-of-service.html",
            source,
            false
        )
    }

    private fun trackAgreementClick() {
        // The event name matches the privacy span's, so only the action parameter tells the two
        // taps apart.
        Analytics.getInstance().logEventWithParam("agreement_click", "action", "service")
    }

    override fun updateDrawState(ds: TextPaint) {
        // Skipping super also keeps the normal text color instead of the link color.
        ds.isUnderlineText = false
    }

}
