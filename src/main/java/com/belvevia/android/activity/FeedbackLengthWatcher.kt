/*
 * Keeps the view model's tooShort flag in step with whether the whitespace-free feedback text is
 * shorter than 20 characters.
 */
package com.belvevia.android.activity

import android.text.Editable
import android.text.TextWatcher

class FeedbackLengthWatcher(
    private val feedbackActivity: FeedbackActivity
) : TextWatcher {
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    
    override fun afterTextChanged(editable: Editable?) {
        // versionInfo is the text with all whitespace removed, so 19 letters plus spaces still
        // count as too short. postValue delivers the change on the main thread later, not at once.
        if (feedbackActivity.versionInfo.length < 20) {
            feedbackActivity.viewModel.tooShort.postValue(true)
        } else {
            feedbackActivity.viewModel.tooShort.postValue(false)
        }
    }
}
