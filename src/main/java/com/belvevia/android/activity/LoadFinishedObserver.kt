package com.belvevia.android.activity

import androidx.lifecycle.Observer

/** When the clone list has loaded: closes the loading dialog and shows the list. */
internal class LoadFinishedObserver(private val activity: HomeActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.loadingDialog?.dismiss()
        activity.loadingDialog = null
        activity.refreshAppList()
    }
}
