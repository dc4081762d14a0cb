/*
 * Checks the rename field when confirm is clicked.
 */
package com.belvevia.android.dialog

import analytics.Analytics
import android.view.View
import android.widget.Toast
import com.belvevia.android.R
import com.bradaria.android.utils.AppContext
import com.bradaria.android.utils.ToastHelper

internal class RenameConfirmClickHandler(private val renameDialog: RenameAppDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        val text = renameDialog.binding.etRename.text
        // Trimming first means a field holding only spaces counts as empty and shows the toast.
        if (text.trim().isEmpty()) {
            val string = AppContext.context.getString(R.string.app_name_cannot_be_empty)
            // Cancelling the last toast means repeated taps replace the message instead of queuing
            // more toasts.
            ToastHelper.lastToast?.cancel()
            ToastHelper.lastToast = Toast.makeText(AppContext.context, string, Toast.LENGTH_SHORT)
            ToastHelper.lastToast?.show()
        } else {
            // Leading and trailing spaces are removed, so "  Mail " is passed as "Mail". The
            // callback runs before the dialog is dismissed.
            renameDialog.onRename(renameDialog.binding.etRename.text.toString().trim())
            renameDialog.dismiss()
            Analytics.getInstance().logEventWithParam("hold_rename_dialog_click", "action", "confirm")
        }
    }
}
