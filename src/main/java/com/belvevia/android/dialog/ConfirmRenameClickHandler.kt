/*
 * Dismisses the menu, then passes the menu's position to onAddClone if a listener is set.
 */
package com.belvevia.android.dialog

import android.view.View

internal class ConfirmRenameClickHandler(private val menu: MenuDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        menu.dismiss()
        menu.popClickListener?.onAddClone(menu.position)
    }
}
