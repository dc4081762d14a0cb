/*
 * Closes the popup without notifying its listener.
 */
package com.belvevia.android.dialog

import android.view.View

internal class PopupDismissClickHandler(private val popup: AppPopupWindow) : (View) -> Unit {
    override fun invoke(view: View) {
        popup.dismiss()
    }
}
