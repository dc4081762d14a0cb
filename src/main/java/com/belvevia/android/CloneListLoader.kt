/*
 * Builds the application's app list once. Each launcher activity's package is looked up with its
 * signatures, and on ARM devices packages that pass the ARM ABI check are skipped. Each remaining
 * package is wrapped with a user-id count and passed to updateAppState along with the
 * installed-package list and recommended names. Afterwards a logging listener is installed if none
 * was set, and the listener is told loading succeeded.
 */
package com.belvevia.android

import app.agreement.CpuAbiChecker
import app.agreement.PackageChecker
import android.content.Intent
import android.content.pm.PackageManager
import com.bradaria.android.utils.log.AppLogger
import com.belvevia.android.network.model.AppInfo
import device.DeviceChecks

class CloneListLoader(private val application: VmApplication) {

    fun load() {
        // Any earlier load leaves this list non-empty, so later calls return here without
        // notifying the listener.
        if (VmApplication.instance.installedApps.isNotEmpty()) return

        val pm = VmApplication.instance.packageManager

        val mainIntent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        val resolveInfoList = pm.queryIntentActivities(mainIntent, 0)

        val installedPackages = VmApplication.instance.packageManager.getInstalledPackages(0)

        val recommendedPkgNames = PackageChecker.getRecommendList()

        // A package with several launcher activities is looked up and passed on once per activity.
        for (resolveInfo in resolveInfoList) {
            try {
                val packageInfo =
                    pm.getPackageInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_SIGNATURES)

                packageInfo ?: continue

                if (DeviceChecks.isArmDevice() &&
                    CpuAbiChecker.isArmAbi(packageInfo.applicationInfo)
                ) continue

                val appInfo = AppInfo(
                    packageInfo,
                    application.countUserIds(resolveInfo.activityInfo.packageName),
                    false
                )

                VmApplication.instance.updateAppState(
                    appInfo,
                    installedPackages,
                    recommendedPkgNames
                )
            } catch (e: Exception) {
                // A failure on one entry is logged and the loop moves on to the next.
                e.printStackTrace()
            }
        }

        // Leaving a listener set also tells CloneActivity.initData that loading is done, so it
        // builds its lists at once.
        if (application.listener == null) {
            application.listener = LoadCompleteCallback
        }
        application.listener?.invoke(true)
    }

    object LoadCompleteCallback : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            AppLogger.debug("cloneList load complete")
        }
    }
}
