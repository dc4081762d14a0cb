/*
 * Inflates an empty binding and sets up no views, so it shows only the base dialog.
 */
package com.belvevia.android.dialog

import android.content.Context
import com.belvevia.android.base.BaseBindingDialog
import app.databinding.EmptyBinding

class InstallRequiredDialog protected constructor(context: Context) : BaseBindingDialog<EmptyBinding>(context, 0, 0) {

    override fun createBinding(): EmptyBinding =
            EmptyBinding.inflate(layoutInflater, null, false)

    override fun initViews() {}
}
