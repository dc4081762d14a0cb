/*
 * Dismisses the menu, then calls onUninstall on its listener if one is set.
 */
package com.belvevia.android.dialog

import android.view.View

internal class DismissAndNotifyClickHandler(private val menu: MenuDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        menu.dismiss()
        menu.popClickListener?.onUninstall()
    }
}
