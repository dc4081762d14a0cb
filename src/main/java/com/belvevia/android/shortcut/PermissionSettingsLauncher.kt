/*
 * Opens a vendor permission or shortcut settings screen for this app once the Boolean callback
 * reports true. The ROM is detected through RomChecker.isRom, and each vendor branch builds an
 * Intent for known system activities. Candidates are tried in turn with
 * ShortcutIntents.canResolve, and ShortcutIntents.defaultIntent covers every other case. The
 * chosen Intent is started for result with request code 1020, and a start that throws is retried
 * once with the default Intent.
 */
package com.belvevia.android.shortcut

import android.content.ComponentName
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.belvevia.android.VmApplication
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

internal class PermissionSettingsLauncher(private val activity: FragmentActivity) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        // A false result means nothing is opened.
        if (!result) {
            return
        }
        var vmApplication = VmApplication.instance
        // Branches are tested top to bottom, so the first matching ROM name decides the Intent.
        val intent: Intent = when {
            RomChecker.isRom("EMUI") -> Intent().apply {
                setComponent(
                    ComponentName(
                        "com.huawei.systemmanager",
                        "com.huawei.permissionmanager.ui.MainActivity"
                    )
                )
            }

            RomChecker.isRom("MIUI") -> miuiIntent(vmApplication)
            // newIntent is the same object as this, so setComponent replaces the class set just
            // above, and the packageName extra is kept in both cases.
            RomChecker.isRom("OPPO") -> Intent().apply {
                val newIntent = this
                newIntent.putExtra("packageName", vmApplication.packageName)
                setClassName(
                    "com.oppo.launcher",
                    "com.oppo.launcher.shortcut.ShortcutSettingsActivity"
                )
                if (!ShortcutIntents.canResolve(vmApplication, this)) {
                    newIntent.setComponent(
                        ComponentName(
                            "com.color.safecenter",
                            "com.color.safecenter.permission.PermissionManagerActivity"
                        )
                    )
                }
            }

            // Tries three targets in order; the third is set without a resolve check, so if it is
            // absent the start below throws and the catch uses the default Intent.
            RomChecker.isRom("VIVO") -> Intent().apply {
                putExtra("packagename", vmApplication.packageName)
                setComponent(
                    ComponentName(
                        "com.bbk.launcher2",
                        "com.bbk.launcher2.installshortcut.PurviewActivity"
                    )
                )
                if (!ShortcutIntents.canResolve(vmApplication, this)) {
                    setComponent(
                        ComponentName(
                            "com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                        )
                    )
                    if (!ShortcutIntents.canResolve(vmApplication, this)) {
                        setComponent(
                            ComponentName(
                                "com.iqoo.secure",
                                "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"
                            )
                        )
                    }
                }
            }

            RomChecker.isRom("FLYME") -> ShortcutIntents.defaultIntent(vmApplication)
            else -> ShortcutIntents.defaultIntent(vmApplication)
        }

        // The fallback start inside the catch block is not wrapped, so an exception from it
        // reaches the caller.
        try {
            activity.startActivityForResult(intent, 1020)
        } catch (e: Exception) {
            e.printStackTrace()
            activity.startActivityForResult(ShortcutIntents.defaultIntent(vmApplication), 1020)
        }
    }

    /**
     * Picks the MIUI permission screen from the version name in the ro.miui.ui.version.name system
     * property, read by running getprop.
     */
    private fun miuiIntent(app: VmApplication): Intent {
        var reader: BufferedReader? = null
        // An IOException from exec or readLine becomes an empty string, which takes the default
        // path below; the reader is closed in finally either way.
        val miuiV: String? = try {
            val process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name")
            reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            reader.readLine()
        } catch (e: IOException) {
            ""
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
            }
        }

        if (miuiV.isNullOrEmpty()) {
            return ShortcutIntents.defaultIntent(app)
        }

        return try {
            // Drops the first character and parses the rest, so V12 gives 12 and the first branch,
            // V8 gives 8 and the action-only Intent, and V6 gives the default; a value like V12.5
            // throws NumberFormatException and also yields the default.
            val version = miuiV!!.substring(1).toInt()
            when {
                version >= 9 -> {
                    Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                        component = ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity"
                        )
                        putExtra("extra_pkgname", app.packageName)
                    }
                }

                // Versions 7 and 8 set only the action and extra, leaving the system to resolve
                // the target activity.
                version >= 7 -> {
                    Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                        putExtra("extra_pkgname", app.packageName)
                    }
                }

                else -> {
                    ShortcutIntents.defaultIntent(app)
                }
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()

            ShortcutIntents.defaultIntent(app)
        }
    }

}
