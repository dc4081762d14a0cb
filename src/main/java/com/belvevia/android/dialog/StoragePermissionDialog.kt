/*
 * Shows a centered storage permission dialog. Its content text has the contentBold part drawn bold
 * and white, and both strings default to application resources. Tapping enable runs onGranted and
 * then dismisses the dialog. Tapping cancel logs the action and ends the process with status 0.
 */
package com.belvevia.android.dialog

import analytics.Analytics
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import com.belvevia.android.R
import com.belvevia.android.VmApplication
import com.belvevia.android.base.BaseBindingDialog
import app.databinding.DialogStoragePermissionsBinding
import kotlin.system.exitProcess

class StoragePermissionDialog(private val context: Context, private val onGranted: () -> Unit,
                              private val content: String = VmApplication.instance.getString(R.string.dialog_storage_content),
                              private val contentBold: String = VmApplication.instance.getString(R.string.dialog_storage_content_bold))
    : BaseBindingDialog<DialogStoragePermissionsBinding>(context, gravity = Gravity.CENTER), View.OnClickListener {

    override fun createBinding(): DialogStoragePermissionsBinding =
            DialogStoragePermissionsBinding.inflate(layoutInflater)

    override fun initViews() {

        binding.tvEnable.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        // Bold and white highlight for the emphasized part of the content
        val spanContent = SpannableString(this.content).also {
            // contentBold is expected to appear in content, and indexOf takes its first
            // occurrence. With content "Allow storage access" and contentBold "storage", start is
            // 6 and both spans cover indices 6 to 13.
            val start = this.content.indexOf(this.contentBold)
            it.setSpan(StyleSpan(Typeface.BOLD), start, start + this.contentBold.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(VmApplication.instance.getColor(R.color.white)), start, start + this.contentBold.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvContent.text = spanContent
    }

    public override fun onClick(v: View?) {
        // Clicks are matched against the two bound views, and clicks from any other view are
        // ignored.
        when (v) {
            binding.tvEnable -> {
                // onGranted runs before dismiss, so it still sees the dialog open.
                onGranted()
                dismiss()
            }
            binding.tvCancel -> {
                // The event is logged before exitProcess, because nothing after that call runs.
                Analytics.getInstance().logEventWithParam("home_permission_dialog_click", "action", "cancel")
                exitProcess(0)
            }
        }
    }
}
