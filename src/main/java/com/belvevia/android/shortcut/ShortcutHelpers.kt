package com.belvevia.android.shortcut

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/** Which vendor system the device runs, by its maker. */
internal object RomChecker {
    private val makers = mapOf(
        "EMUI" to listOf("huawei", "honor"),
        "MIUI" to listOf("xiaomi", "redmi"),
        "OPPO" to listOf("oppo", "realme", "oneplus"),
        "VIVO" to listOf("vivo"),
        "FLYME" to listOf("meizu")
    )

    fun isRom(name: String): Boolean = Build.MANUFACTURER.lowercase() in makers[name].orEmpty()
}

internal object ShortcutIntents {
    fun canResolve(context: Context, intent: Intent): Boolean =
        context.packageManager.resolveActivity(intent, 0) != null

    /** The system page of this app's details, where its permissions are set. */
    fun defaultIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}

internal object AppLabelUtil {
    fun getAppLabel(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()
}
