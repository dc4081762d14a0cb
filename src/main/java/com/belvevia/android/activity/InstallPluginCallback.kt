package com.belvevia.android.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.Analytics

/** The 32-bit plugin dialog: download opens the plugin's store page. */
internal class InstallPluginCallback(
    private val context: Context,
    private val fromWhatsapp: Boolean,
    private val activity: Activity
) : (Boolean) -> Unit {
    override fun invoke(download: Boolean) {
        Analytics.getInstance().trackEvent("bit32_dialog_click", mapOf(
            "action" to if (download) "download" else "cancel",
            "from" to if (fromWhatsapp) "whatsapp" else "app"
        ))
        if (download) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.prirelia.multispace.arm32")))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
