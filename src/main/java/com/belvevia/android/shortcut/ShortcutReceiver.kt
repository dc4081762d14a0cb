/*
 * Receives the pin-success broadcast that ShortcutCreator attaches to each pin request and logs
 * the success message with the shortcut name.
 */
package com.belvevia.android.shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bradaria.android.utils.log.AppLogger
import com.belvevia.android.R

open class ShortcutReceiver : BroadcastReceiver() {
    final override fun onReceive(context: Context, proxy: Intent) {
        val name = proxy.getStringExtra("extra_name")
        AppLogger.debug(context.getString(R.string.create_shortcut_ok) + name)
    }
}
