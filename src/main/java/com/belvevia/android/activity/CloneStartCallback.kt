/*
 * Runs after a clone operation and ignores its success flag: on the main thread it rebuilds the
 * activity's list views, waits 10 ms, then dismisses the loading dialog and clears its reference.
 */
package com.belvevia.android.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CloneStartCallback(
    private val activity: CloneActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.setupListViews()
            delay(10)
            activity.loadingDialog?.dismiss()
            activity.loadingDialog = null
        }
    }
}
