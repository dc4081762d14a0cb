/*
 * Asks the launcher to pin a home-screen shortcut that opens ShortcutHandleActivity with a
 * package, a user id and a name, after checking for pin support, launcher permission and
 * duplicates. createShortcut first calls getShortcutPermissionState, which probes the permission
 * in a ROM-specific way. On a denial it shows a ConfirmDialog with a PermissionSettingsLauncher
 * listener instead of pinning. Otherwise it turns the icon into a bitmap, builds the shortcut with
 * the app name as its id, and passes a PendingIntent aimed at ShortcutReceiver as the pin-success
 * callback.
 */
package com.belvevia.android.shortcut

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.bradaria.android.utils.ToastHelper
import com.belvevia.android.R
import com.belvevia.android.VmApplication
import com.belvevia.android.activity.HomeActivity
import com.belvevia.android.activity.ShortcutHandleActivity
import com.belvevia.android.dialog.ConfirmDialog
import java.lang.reflect.InvocationTargetException

class ShortcutCreator {
    /**
     * Bound to the application instance at construction, so the shortcut, its intents and the
     * callback all use the application context; the activity passed to createShortcut only hosts
     * the dialog.
     */
    @JvmField
    val context = VmApplication.instance

    @JvmField
    var shortcutManager: ShortcutManager? = null

    init {
        // ShortcutManager is looked up only on API 26 and above; on older releases the field stays
        // null and the duplicate check below is skipped.
        if (Build.VERSION.SDK_INT > 25) {
            shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
        }
    }

    fun createShortcut(
        activity: HomeActivity,
        packageName: String?,
        userId: Int,
        icon: Drawable?,
        appName: String?,
    ) {
        // Without launcher support for pinning, the method returns at once: no dialog, no toast.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) return

        val shortcutPermissionState = getShortcutPermissionState()

        // Only an explicit denial stops here; -2 (unknown) and the ROM-specific values 0 and 1 all
        // continue to the pin request.
        if (shortcutPermissionState == -1) {
            val msg = context.getString(com.belvevia.android.R.string.please_enable_create_shortcut_permission_first)
            val sure = context.getString(com.belvevia.android.R.string.Enable)
            val cancel = context.getString(com.belvevia.android.R.string.Refuse)
            val listener =
                PermissionSettingsLauncher(
                    activity
                )
            val dialog = ConfirmDialog(activity, msg, sure, cancel, listener)
            dialog.show()
            return
        }


        var shortcutExists = false
        if (Build.VERSION.SDK_INT > 25 && shortcutManager != null) {
            val shortcuts = shortcutManager!!.pinnedShortcuts
            if (shortcuts != null) {
                for (info in shortcuts) {
                    // Shortcut ids are the app names set on the builder below, so a match is
                    // confirmed against the package extra. The same name under another package is
                    // not a duplicate, but the user id is not compared, so the same app for
                    // another user counts as already pinned.
                    if (TextUtils.equals(appName, info.id)) {
                        val i = info.intent!!
                        val pkg = i.getStringExtra("extra_package")
                        if (pkg == packageName) {
                            shortcutExists = true
                            break
                        }
                    }
                }
            }
        }

        if (shortcutExists) {
            ToastHelper.showToast(context.getString(R.string.shortcut_already_exists))
            return
        }

        var appIconBitmap: Bitmap? = null
        // A null icon, or a drawable with no intrinsic size (-1), throws before appIconBitmap is
        // assigned; the catch then leaves it null and the shortcut is built without an icon.
        try {
            // A BitmapDrawable's bitmap is reused directly; any other drawable is drawn at its
            // intrinsic size into a new ARGB_8888 bitmap.
            if (icon is BitmapDrawable && icon.bitmap != null) {
                appIconBitmap = icon.bitmap
            } else {
                appIconBitmap = Bitmap.createBitmap(
                    icon!!.intrinsicWidth,
                    icon.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val maskCanvas = Canvas(appIconBitmap)
                icon.setBounds(0, 0, maskCanvas.width, maskCanvas.height)
                icon.draw(maskCanvas)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // ShortcutHandleActivity receives the same three extras that the pin callback carries:
        // extra_userId, extra_package and extra_name.
        val intent =
            Intent(VmApplication.instance, ShortcutHandleActivity::class.java)
        intent.setAction(context.packageName + ".shortcuts.SHORTCUT_ACTIVITY")
        intent.setPackage(context.packageName)
        intent.putExtra("extra_userId", userId)
        intent.putExtra("extra_package", packageName)
        intent.putExtra("extra_name", appName)

        // Using appName as the id is what lets the pinned-shortcut lookup above find this shortcut
        // later.
        val builder = ShortcutInfoCompat.Builder(context, appName!!)
            .setShortLabel(appName)
            .setLongLabel(appName)
            .apply { appIconBitmap?.let { setIcon(IconCompat.createWithBitmap(it)) } }
            .setIntent(intent)

        val info = builder.build()

        // The explicit component routes the broadcast to ShortcutReceiver, so the action string is
        // not needed to deliver it.
        val action: String = context.packageName + ".shortcuts.PINNED_BROADCAST"
        val pinnedShortcutCallbackIntent = Intent(action)
        pinnedShortcutCallbackIntent.setComponent(
            ComponentName(
                context,
                ShortcutReceiver::class.java
            )
        )
        pinnedShortcutCallbackIntent.putExtra("extra_userId", userId)
        pinnedShortcutCallbackIntent.putExtra("extra_package", packageName)
        pinnedShortcutCallbackIntent.putExtra("extra_name", appName)
        // FLAG_ONE_SHOT lets the success callback fire once and FLAG_IMMUTABLE keeps its extras
        // fixed. Extras do not distinguish PendingIntents, so the request code is derived from
        // package, user and name, and FLAG_UPDATE_CURRENT refreshes the extras of a reused one.
        val successCallback = PendingIntent.getBroadcast(
            context,
            "$packageName:$userId:$appName".hashCode() /* request code */,
            pinnedShortcutCallbackIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The toast goes out as the request is sent; confirmation that the shortcut was pinned
        // arrives later, through ShortcutReceiver.
        ToastHelper.showToast(context.getString(R.string.create_shortcut_ok))

        // The call returns without waiting for the user, and the launcher sends successCallback
        // only once the shortcut is actually pinned.
        ShortcutManagerCompat.requestPinShortcut(
            context,
            info,
            successCallback.intentSender
        )
    }

    /**
     * Reads the launcher's shortcut permission for this app: -1 means denied,
     * 0 means allowed, -2 means the state could not be read; other values are launcher-specific.
     */
    private fun getShortcutPermissionState(): Int {
        // Each ROM branch overwrites this only when it gets a usable answer, so an unrecognised
        // ROM or a failed probe yields -2.
        var result = -2
        // Reflectively asks a vendor permission manager whether the install-shortcut broadcast may
        // be sent; true maps to 0 and false to -1.
        if (RomChecker.isRom("EMUI")) {
            try {
                val cls = Class.forName("com.huawei.hsm.permission.PermissionManager")
                val canSend = cls.getDeclaredMethod(
                    "canSendBroadcast",
                    Context::class.java,
                    Intent::class.java
                ).invoke(
                    cls,
                    VmApplication.instance,
                    Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                ) as Boolean
                if (canSend) result = 0 else result = -1
            } catch (e: ClassNotFoundException) {
                // Reflection failures leave the state unknown
            } catch (e: NoSuchMethodException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
        } else if (RomChecker.isRom("MIUI")) {
            val instance = VmApplication.instance
            try {
                val ops = instance.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val packageName = instance.applicationContext.packageName
                val uid = instance.applicationInfo.uid
                val opsName = 10017
                val cls = Class.forName(AppOpsManager::class.java.name)
                @SuppressLint("DiscouragedPrivateApi") val checkOpNoThrowMethod =
                    cls.getDeclaredMethod(
                        "checkOpNoThrow",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java
                    )
                // The raw op mode is compared as a string: "0" gives 0, "1" gives -1, "5" gives 1,
                // and any other mode or a null result leaves -2.
                val result1 = checkOpNoThrowMethod.invoke(ops, opsName, uid, packageName)
                if (result1 != null) when (result1.toString()) {
                    "0" -> result = 0
                    "1" -> result = -1
                    "5" -> result = 1
                }
            } catch (e: Exception) {
            }
        } else if (RomChecker.isRom("OPPO")) {
            val instance = VmApplication.instance
            // A missing content resolver, or a null cursor below, returns -2 directly.
            val contentResolver = instance.contentResolver ?: return -2
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(
                    Uri.parse("content://settings/secure/launcher_shortcut_permission_settings"),
                    null,
                    null,
                    null,
                    null
                )
                if (cursor == null) return -2
                val pkg = instance.applicationContext.packageName
                while (cursor.moveToNext()) {
                    val index = cursor.getColumnIndex("value")
                    if (index < 0) continue
                    val value = cursor.getString(index)
                    if (!TextUtils.isEmpty(value)) {
                        // Each row's value text is searched for the package name followed by ", 1"
                        // or ", 0", and the first row that matches decides. For a package a.b, a
                        // value containing "a.b, 0" returns -1.
                        if (value.contains(pkg + ", 1")) {
                            return 0
                        }
                        if (value.contains(pkg + ", 0")) {
                            return -1
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                return -2
            } finally {
                // This finally also runs on the early returns inside the loop, so once the cursor
                // is opened it is closed on every path.
                cursor?.close()
            }
            // When no row mentions the package, result is still -2.
            return result
        } else if (RomChecker.isRom("VIVO")) {
            val instance = VmApplication.instance
            val contentResolver = instance.contentResolver ?: return -2
            var cursor: Cursor? = null
            try {
                val uri = Uri.parse("content://com.bbk.launcher2.settings/favorites")
                cursor = contentResolver.query(uri, null, null, null, null)
                if (cursor == null) return -2

                // Rows are matched by title against the app label, not by package name.
                // getColumnIndexOrThrow throws when a column is absent, and the catch turns that
                // into -2.
                while (cursor.moveToNext()) {
                    val titleIndex = cursor.getColumnIndexOrThrow("title")
                    val title = cursor.getString(titleIndex)
                    if (!TextUtils.isEmpty(title) && title == AppLabelUtil.getAppLabel(instance)) {
                        val columnIndex = cursor.getColumnIndexOrThrow("shortcutPermission")
                        val value = cursor.getInt(columnIndex)
                        // Any shortcutPermission value other than 1, 16, 17 or 18 keeps the scan
                        // going over later rows.
                        if (value == 1 || value == 17) {
                            return -1
                        } else if (value == 16) {
                            return 0
                        } else if (value == 18) {
                            return 1
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                return -2
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }
        }
        return result
    }
}
