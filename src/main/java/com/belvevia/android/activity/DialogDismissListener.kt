package com.belvevia.android.activity

import android.content.DialogInterface

/** Drops the dismissed long-press menu, so the next long press builds one for its own item. */
internal class DialogDismissListener(private val activity: HomeActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.holdMenuDialog = null
    }
}
