/*
 * Keeps the confirm button's selected state in step with the rename field's contents.
 */
package com.belvevia.android.dialog

import android.text.Editable
import android.text.TextWatcher
import com.bradaria.android.utils.log.AppLogger

class RenameTextWatcher(private val renameDialog: RenameAppDialog) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Records the field's text before each edit into the dialog's textBeforeChange.
        renameDialog.textBeforeChange = renameDialog.binding.etRename.text.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        AppLogger.debug("etRename:" + s.toString() + "   " + renameDialog.binding.etRename.text)
        // The field already holds the new text here. Only an empty field clears the selection, so
        // text made only of spaces keeps confirm selected.
        if (renameDialog.binding.etRename.text.isEmpty()) {
            renameDialog.binding.tvConfirm.isSelected = false
        } else {
            renameDialog.binding.tvConfirm.isSelected = true
        }
    }
}
