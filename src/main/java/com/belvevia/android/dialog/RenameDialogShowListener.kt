/*
 * When the dialog appears, focuses the rename field and asks for the soft keyboard to stay
 * visible.
 */
package com.belvevia.android.dialog

import android.content.DialogInterface
import android.view.WindowManager

class RenameDialogShowListener(private val renameDialog: RenameAppDialog) :
    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        renameDialog.binding.etRename.requestFocus()
        val dialog = renameDialog.window
        dialog?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
