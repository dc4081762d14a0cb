package com.belvevia.android.dialog

import android.view.View

/**
 * Dismisses first, then calls onRename if a listener is set.
 */
internal class CancelClickHandler(private val menu: MenuDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        menu.dismiss()
        menu.popClickListener?.onRename()
    }
}
