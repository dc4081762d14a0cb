/*
 * Edits a name in a text field that starts filled with currentName. The confirm handler passes the
 * trimmed result to onRename. Separate handlers deal with show, cancel, confirm and text changes,
 * and each reads the binding through this dialog.
 */
package com.belvevia.android.dialog

import analytics.Analytics
import android.content.Context
import android.graphics.drawable.Drawable
import com.belvevia.android.activity.HomeActivity
import com.belvevia.android.base.BaseBindingDialog
import com.belvevia.android.ext.clickDelay
import app.databinding.BindingBase

class RenameAppDialog(
    context: HomeActivity,
    icon: Drawable?,
    private val currentName: String,
    val onRename: (String) -> Unit
) : BaseBindingDialog<BindingBase>(context) {

    private val context: Context = context

    /**
     * Written by RenameTextWatcher before each edit with the field's previous text.
     */
    var textBeforeChange: String = ""

    override fun createBinding(): BindingBase =
            BindingBase.inflate(layoutInflater, null, false)

    override fun initViews() {
        Analytics.getInstance().logEvent("hold_rename_dialog_show")
        val newName = currentName
        binding.etRename.setText(newName)
        // Puts the cursor at the end of the text, so a name of "Notes" gives index 5.
        binding.etRename.setSelection(newName.length)
        setOnShowListener(RenameDialogShowListener(this))
        // The watcher is only added after setText, so the first selected state of confirm is set
        // here by hand.
        if (binding.etRename.text.isEmpty()) {
            binding.tvConfirm.isSelected = false
        } else {
            binding.tvConfirm.isSelected = true
        }
        binding.ivClose.clickDelay(500L, RenameCancelClickHandler(this))
        binding.tvConfirm.clickDelay(500L, RenameConfirmClickHandler(this))
        binding.etRename.addTextChangedListener(RenameTextWatcher(this))
    }
}
