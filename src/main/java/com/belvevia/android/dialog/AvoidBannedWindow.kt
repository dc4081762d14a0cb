/*
 * Shows a non-focusable popup whose text is a two-part description with the first part bold and
 * darkened, and runs the caller's callback when the positive button is tapped. The layout is
 * inflated once in init and set as content, and the popup sizes itself to that content.
 */
package com.belvevia.android.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.belvevia.android.R
import com.belvevia.android.VmApplication
import app.databinding.DialogButtonsBinding

class AvoidBannedWindow(
    val context: Context,
    val callback: () -> Unit
) : PopupWindow(context) {
    /**
     * Assigned at the start of init before any other use, so it is always initialized once
     * construction finishes.
     */
    lateinit var binding: DialogButtonsBinding
    var position = 0
    var count = 0

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.avoid_banned_window, null, false
        )
        // With outside touch off, taps outside the popup do not dismiss it, and being
        // non-focusable it does not take focus from the window underneath.
        isOutsideTouchable = false
        isFocusable = false
        // A transparent background lets the layout's own background show through.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = WRAP_CONTENT
        height = WRAP_CONTENT
        setContentView(binding.root)
        val tvAvoidBanned = binding.negativeButton
        val btnTryNow = binding.positiveButton
        // The first string comes first, so indexOf(descriptionText) is 0; for example, a
        // 12-character first part gives a styled range of 0 to 12.
        val fullText = VmApplication.instance.getString(R.string.whats_web_dialog_desc) + VmApplication.instance.getString(
                    R.string.whats_web_dialog_desc2
                )
        val descriptionText =
            VmApplication.instance.getString(R.string.whats_web_dialog_desc)
        // the first part of the text is shown bold and in a darker color
        val spannable = SpannableString(fullText).apply {
            // Exclusive-exclusive flags keep text inserted at either edge of the range from taking
            // on the style.
            setSpan(
                StyleSpan(Typeface.BOLD),
                fullText.indexOf(descriptionText),
                fullText.indexOf(descriptionText) + descriptionText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    VmApplication.instance.getColor(R.color.color_222222)
                ),
                fullText.indexOf(descriptionText),
                fullText.indexOf(descriptionText) + descriptionText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The negative button view only holds the styled description here and gets no click
        // handler.
        tvAvoidBanned.text = spannable
        // The popup is not dismissed on tap, so the caller's callback must close it if needed.
        btnTryNow.setOnClickListener {
            callback.invoke()
        }

    }
}
