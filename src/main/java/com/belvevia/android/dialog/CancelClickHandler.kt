/*
 * Two click handlers that close a dialog and then report the click.
 */
package com.belvevia.android.dialog

import android.view.View

internal class CancelClickHandler(private val menu: MenuDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        menu.dismiss()
        // The menu is dismissed before the listener runs, and nothing is reported when no listener
        // is set.
        menu.popClickListener?.onRename()
    }
}

internal class CancelClickHandler2(private val owner: ConfirmDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        if (owner.cancelable) {
            owner.dismiss()
        }
        // The callback always receives false, even when the dialog stays open because it is not
        // cancelable.
        owner.callback.invoke(false)
    }
}
