/*
 * Shows a loading dialog whose image spins without end while it is open. The init block creates an
 * empty AnimationSet, initViews fills it with one rotation and a linear interpolator, and show
 * starts it on the image only after the dialog itself is shown. The back key or a touch outside
 * dismisses it.
 */
package com.belvevia.android.dialog

import android.content.Context
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.databinding.LoadingDialogBinding
import com.belvevia.android.R
import com.belvevia.android.base.BaseBindingDialog

class LoadingDialog(context: Context) :
    BaseBindingDialog<LoadingDialogBinding>(context, theme = R.style.loadingDialogStyle) {

    private val context: Context
    private val spinAnimation: AnimationSet
    override fun createBinding(): LoadingDialogBinding {
        val view = layoutInflater.inflate(R.layout.dialog_loading, null, false)
        val id = R.id.ivLoading
        val ivLoading = ViewBindings.findChildViewById<ImageView>(view, id)
        if (ivLoading == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return LoadingDialogBinding(view as LinearLayout, ivLoading)
    }

    override fun initViews() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Rotates from 0 to 359 degrees around the image centre; 1 is Animation.RELATIVE_TO_SELF,
        // so each 0.5f pivot is half the image's width or height.
        val rotate =
            RotateAnimation(
                0f,
                359f,
                1,
                0.5f,
                1,
                0.5f
            )
        // -1 is Animation.INFINITE, so the 1200 ms turn repeats endlessly.
        rotate.repeatCount = -1
        rotate.startOffset = 0
        rotate.duration = 1200
        val ipr = LinearInterpolator()
        spinAnimation.interpolator = ipr
        spinAnimation.addAnimation(rotate)
    }

    override fun show() {
        super.show()
        binding.ivLoading.startAnimation(spinAnimation)
    }


    init {
        this.context = context
        this.spinAnimation = AnimationSet(true)
    }
}
