/*
 * Shows a centred confirmation dialog with a confirm button and an optional title, content and
 * cancel text. createBinding builds the binding by hand from the inflated layout. initViews then
 * fills in the texts and gives the confirm and cancel views to click handlers built with this
 * dialog, both throttled by clickDelay.
 */
package com.belvevia.android.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ConfirmDialogBinding
import com.belvevia.android.R
import com.belvevia.android.activity.HomeActivity
import com.belvevia.android.base.BaseActivity
import com.belvevia.android.base.BaseBindingDialog
import com.belvevia.android.ext.clickDelay

class ConfirmDialog(
    context: BaseActivity<*, *>,
    private val content: String?,
    private val sureText: String?,
    private val cancelText: String?,
    private val title: String?,
    val callback: (Boolean) -> Unit
) :
    BaseBindingDialog<ConfirmDialogBinding>(context, Gravity.CENTER) {

        /**
         * Convenience form for a HomeActivity that passes a null title, so initViews leaves the
         * title view as the layout defines it.
         */
        constructor(activity: HomeActivity, content: String?, sureText: String?, cancelText: String?, callBack: (Boolean) -> Unit) : this(
            activity,
            content,
            sureText,
            cancelText,
            null,
            callBack
        )

    private val context: Context = context

    val cancelable = true

    override fun createBinding(): ConfirmDialogBinding {
        val view = layoutInflater.inflate(R.layout.dialog_horizontal_common, null, false)
        // id always holds the last ID looked up, so a failed lookup names that view in the thrown
        // message; for example, a missing tvSure leaves id equal to R.id.tvSure.
        var id = R.id.tvCancel
        val tvCancel = ViewBindings.findChildViewById<TextView>(view, id)
        if (tvCancel != null) {
            id = R.id.tvContent
            val tvContent = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvContent != null) {
                id = R.id.tvSure
                val tvSure = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvSure != null) {
                    id = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvTitle != null) {
                        // The layout root must be a ConstraintLayout or this cast throws.
                        return ConfirmDialogBinding(view as ConstraintLayout, tvCancel, tvContent, tvSure, tvTitle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Content, title and cancel text are each set and made visible only when non-null;
        // otherwise those views keep their layout state.
        content?.let {
            binding.tvContent.text = it
            binding.tvContent.visibility = View.VISIBLE
        }

        // The confirm text is set unconditionally, including when sureText is null.
        binding.tvSure.text = sureText

        title?.let {
            binding.tvTitle?.text = title
            binding.tvTitle?.visibility = View.VISIBLE
        }
        cancelText?.let {
            binding.tvCancel.text = cancelText
            binding.tvCancel.visibility = View.VISIBLE
        }
        binding.tvSure.clickDelay(clickAction = ConfirmClickHandler(this))
        binding.tvCancel.clickDelay(clickAction = CancelClickHandler2(this))

    }
}
