package com.belvevia.android.activity

import com.bradaria.android.utils.log.AppLogger

/** The shortcut screen only refreshes the remote config; the result is logged. */
internal object FetchConfigCallback : (Boolean) -> Unit {
    override fun invoke(updated: Boolean) {
        AppLogger.debug("fetchConfig updated: $updated")
    }
}
