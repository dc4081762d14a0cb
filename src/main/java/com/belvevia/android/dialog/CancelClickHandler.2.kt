package com.belvevia.android.dialog

import android.view.View

/**
 * Dismisses only when cancelable, but always reports false.
 */
internal class CancelClickHandler2(private val owner: ConfirmDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        if (owner.cancelable) {
            owner.dismiss()
        }
        owner.callback.invoke(false)
    }
}
