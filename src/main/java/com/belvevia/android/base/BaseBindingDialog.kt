/*
 * Base for dialogs built from a view binding. The final onCreate creates the binding and sets it
 * as the content. It then stretches the window to full width at the chosen gravity and makes the
 * dialog non-cancellable. It calls initViews last, so subclasses can use binding there.
 */
package com.belvevia.android.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.belvevia.android.R

abstract class BaseBindingDialog<VB : ViewBinding>(
    context: Context,
    private val gravity: Int = Gravity.CENTER,
    theme: Int = R.style.dialogStyle
) : Dialog(context, theme) {

    lateinit var binding: VB

    // Abstract method to create binding
    abstract fun createBinding(): VB

    // Abstract method to initialize views
    abstract fun initViews()

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Clearing this flag lets text fields in the dialog use the soft keyboard.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        super.onCreate(savedInstanceState)

        binding = createBinding()
        setContentView(binding.root)
        (window ?: return).apply {
            setGravity(gravity)
            attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // The changed attributes must be set again on the window for the width to take
                // effect.
                window!!.setAttributes(this)
            }
        }
        // Back press and outside touches do not close the dialog, so the subclass has to dismiss
        // it itself.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Call initViews after setting content view
        initViews()
    }
}
