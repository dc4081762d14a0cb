/*
 * Handles clicks on the delete dialog's text views, using the index supplied by DeleteAppDialog.
 */
package com.belvevia.android.dialog

import analytics.Analytics
import android.view.View

internal class HoldDeleteDialogClickListener(
    private val dialog: DeleteAppDialog,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (position) {
            // Position 0, the title view, closes the dialog and logs the cancel action.
            0 -> {
                dialog.dismiss()
                Analytics.getInstance().logEventWithParam("hold_delete_dialog_click", "action", "cancel")
            }
            else -> {
                dialog.dismiss()
                throw NullPointerException()
            }
        }
    }
}
