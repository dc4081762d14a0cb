/*
 * Closes the rename dialog and logs the cancel action.
 */
package com.belvevia.android.dialog

import analytics.Analytics
import android.view.View

internal class RenameCancelClickHandler(private val renameDialog: RenameAppDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        renameDialog.dismiss()
        Analytics.getInstance().logEventWithParam("hold_rename_dialog_click", "action", "cancel")
    }
}
