package com.belvevia.android.dialog

import android.view.View

/**
 * Dismisses the ConfirmDialog only when it is cancelable, then always reports true to its
 * callback.
 */
internal class ConfirmClickHandler(private val owner: ConfirmDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        if (owner.cancelable) {
            owner.dismiss()
        }
        owner.callback.invoke(true)
    }
}
