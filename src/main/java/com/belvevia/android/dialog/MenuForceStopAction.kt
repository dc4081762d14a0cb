/*
 * Closes the menu dialog, then asks its listener, if any, to force-stop the app.
 */
package com.belvevia.android.dialog

import android.view.View

internal class MenuForceStopAction(private val dialog: MenuDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss();
        dialog.popClickListener?.onForceStop()
    }
}
