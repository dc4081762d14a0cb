package com.belvevia.android.activity

import app.callback.CallbackHub

/** A clone was added: its entry takes the user id it got, and the list is shown again. */
internal fun HomeActivity.appAddedWork(info: CallbackHub.CallbackResult) {
    HomeActivity.assignUserId(this, info)
    refreshAppList()
}
