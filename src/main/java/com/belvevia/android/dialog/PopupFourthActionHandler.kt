/*
 * Closes the popup, then calls onFourthAction if a listener is set.
 */
package com.belvevia.android.dialog

import android.view.View

internal class PopupFourthActionHandler(private val popup: AppPopupWindow) : (View) -> Unit {
    override fun invoke(view: View) {
        popup.dismiss()
        popup.listener?.onFourthAction()
    }
}
