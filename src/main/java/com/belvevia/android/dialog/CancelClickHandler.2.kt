package com.belvevia.android.dialog

import android.view.View

/**
 * Dismisses only when cancelable, but always reports false.
 */
private class CancelClickHandler(private val owner: ConfirmDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        if (owner.cancelable) {
            owner.dismiss()
        }
        owner.callback.invoke(false)
    }
}
