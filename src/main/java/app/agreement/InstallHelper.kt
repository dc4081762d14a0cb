package app.agreement

import android.content.Context
import android.os.Bundle
import app.prefs.Prefs
import com.bradaria.android.utils.log.AppLogger
import com.belvevia.android.VmApplication
import app.callback.CallbackHub
import clone.ClonePackageUtil
import dispatch.CallDispatcher
import users.UserManager

internal object InstallHelper {
    /**
     * These are installed into the target user ahead of a recommended package when the secure
     * check is off.
     */
    val systemWhiteList = ArrayList(listOf(
        "com.google.android.gms",
        "com.google.android.gsf",
        "com.android.vending"
    ))

    val recommendedPackages = ArrayList(listOf(
        "com.snapchat.android",
        "com.google.android.youtube",
        "com.google.android.gm",
        "com.google.android.apps.plus",
        "com.riotgames.league.wildrift",
        "com.android.vending",
        "com.google.android.play.games",
        "in.mohalla.sharechat",
        "com.google.android.apps.docs",
        "com.instagram.android"
    ))

    object InstallUtils {
        // Returns the installer code: 1 is success and anything else is logged. It returns -1 when
        // an exception was thrown, and 0 for the web-guide name, which is only recorded for the
        // user.
        fun clonePackage(userId: Int, packageName: String): Int {
            val packageName2 = "webxxx.com.whatsapp"
            if (packageName == packageName2) {
                addWebGuideUser(userId)
                return 0
            }
            var result = -1
            try {
                val sb = StringBuilder("install")
                result = checkInstallAllowed(packageName, userId)
                sb.append(" %s(u:%s)->".format(packageName, userId))
                    .append(InstallResultFormatter.format(result))
                if (result != 1) {
                    AppLogger.errorArgs("InstallUtils", sb.toString())
                }
            } catch (e: Exception) {
                AppLogger.error("clonePackage", e)
            }
            return result
        }

        fun installPackage(packageName: String): Int {
            val packageName2 = "webxxx.com.whatsapp"
            if (packageName == packageName2) {
                addWebGuideUser(UserManager.getInstance().getCurrentUserId())
                return 0
            }
            // The count of user ids already holding the package becomes the target user id. The
            // first clone goes to user 0, the second to user 1.
            val userAppCount = VmApplication.instance.countUserIds(packageName)
            return clonePackage(userAppCount, packageName)
        }

        // Before installing a recommended app, the Google system packages are installed
        // for the user too when they are missing there but present on the device.
        fun checkInstallAllowed(packageName: String, userId: Int): Int {
            var needInstallExtraPackages = false
            // When the secure check is on, only the requested package is installed.
            if (!Prefs.getBoolean2("key_check_secure_flag", false)) {
                if (recommendedPackages.contains(packageName)) {
                    // One missing system package is enough to install the whole list.
                    for (pkg in systemWhiteList) {
                        val installForUser = ClonePackageUtil.get().isInstalledForUser(userId, pkg)
                        if (!installForUser) {
                            needInstallExtraPackages = true
                            break
                        }
                    }
                    if (needInstallExtraPackages) {
                        val ctx: Context = CallDispatcher.context
                        try {
                            // Every listed package must exist on the device; any failed lookup
                            // cancels the extra installs.
                            for (pkg in systemWhiteList) {
                                ctx.packageManager.getPackageInfo(pkg, 0)
                            }
                        } catch (e: Exception) {
                            needInstallExtraPackages = false
                        }
                    }
                    if (needInstallExtraPackages) {
                        for (pkg in systemWhiteList) {
                            // These results are ignored; only the requested package's code is
                            // returned.
                            ClonePackageUtil.get().installForUser(pkg, userId)
                        }
                    }
                }
            }
            return ClonePackageUtil.get().installForUser(packageName, userId)
        }

        fun addWebGuideUser(userId: Int) {
            val instance: UserManager = UserManager.getInstance()
            val readFlag = Bundle()
            val packageName2 = "webxxx.com.whatsapp"
            val success = CallbackHub.CallbackResult(packageName2, 1, packageName2, userId)
            // The user is saved before listeners are notified, so they see the updated
            // webGuideUsers. Every listener then gets a result with status 1 for the web-guide
            // name.
            UserManager.getInstance().webGuideUsers.add(userId)
            UserManager.save()
            val listeners = CallbackHub.getInstance().listeners
            for (l in listeners) {
                l.onResult(success)
            }
        }
    }
}
