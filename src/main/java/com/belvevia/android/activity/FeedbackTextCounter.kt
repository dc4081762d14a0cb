/*
 * Updates the feedback text, its whitespace-free copy and the visible counter on every edit.
 */
package com.belvevia.android.activity

import android.text.Editable
import android.text.TextWatcher

class FeedbackTextCounter(
    private val feedbackActivity: FeedbackActivity
) : TextWatcher {
    
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        feedbackActivity.feedbackText = feedbackActivity.binding.inputEdit.text.toString()
        // For example, "a b\nc" becomes "abc", so the length check in the other watchers and the
        // send listener sees 3.
        feedbackActivity.versionInfo = feedbackActivity.feedbackText.replace("\\s+".toRegex(), "")
        // Shows that length over a fixed 1000, as in "3/1000"; the limit is only displayed and is
        // not enforced here.
        feedbackActivity.binding.tipView.text = feedbackActivity.versionInfo.length.toString() + "/" + 1000
    }
}
