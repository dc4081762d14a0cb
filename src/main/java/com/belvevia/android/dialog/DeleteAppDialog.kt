/*
 * Shows a two-text dialog and logs an event when it is set up.
 */
package com.belvevia.android.dialog

import android.content.Context
import analytics.Analytics
import com.belvevia.android.base.BaseBindingDialog
import app.databinding.TwoTextBinding

class DeleteAppDialog protected constructor(context: Context) : BaseBindingDialog<TwoTextBinding>(context, 0, 0) {

    override fun createBinding(): TwoTextBinding =
        TwoTextBinding.inflate(layoutInflater, null, false)

    override fun initViews() {
        Analytics.getInstance().logEvent("hold_delete_dialog_show")
        // The title and subtitle share one listener class, which tells them apart by the positions
        // 0 and 1.
        binding.titleView.setOnClickListener(HoldDeleteDialogClickListener(this, 0))
        binding.subtitleView.setOnClickListener(HoldDeleteDialogClickListener(this, 1))
        // Touches outside the dialog leave it open, so the two text views are the only way to
        // close it.
        setCanceledOnTouchOutside(false)
    }
}
