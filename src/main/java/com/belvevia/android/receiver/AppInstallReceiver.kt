/*
 * Keeps the application's installedApps and pendingApps lists in step with system package install
 * and removal broadcasts, and reports each change through a PackageCallback. A fresh install is
 * looked up in both lists and, if neither has it, is registered through
 * VmApplication.updateAppState. A removal drops the entry from whichever list holds it and
 * force-stops the package in every user id that ClonePackageUtil reports. Replacing installs skip
 * both paths and instead dispatch a call for each of those user ids.
 */
package com.belvevia.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.agreement.CpuAbiChecker
import app.agreement.PackageChecker
import dispatch.CallDispatcher
import callback.PackageCallback
import clone.ClonePackageUtil
import com.belvevia.android.VmApplication
import com.belvevia.android.network.model.AppInfo
import device.DeviceChecks

class AppInstallReceiver(@JvmField val callback: PackageCallback) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // The system sets this extra when an install or removal is part of an update, so a true
        // value keeps the add and remove branches from treating an upgrade as a new or vanished
        // app.
        val isReplace = intent.getBooleanExtra("android.intent.extra.REPLACING", false)

        // The data URI has the form package:<name>, so the scheme-specific part is the package
        // name; a broadcast without data is ignored.
        val packName = intent.data?.schemeSpecificPart ?: return

        Log.d("AppInstallReceiver", "action: $action pkg: $packName isReplace:$isReplace")

        if ("android.intent.action.PACKAGE_ADDED" == action && !isReplace) {
            var appInfo: AppInfo? = null
            for (info in VmApplication.instance.installedApps) {
                if (info.pkg.packageName == packName) {
                    appInfo = info
                    break
                }
            }
            if (appInfo == null) {
                for (info in VmApplication.instance.pendingApps) {
                    if (info.pkg.packageName == packName) {
                        appInfo = info
                        break
                    }
                }
            }
            // Only packages tracked in neither list reach here; one that ClonePackageUtil reports
            // as installed for user 0, or one the system no longer reports, is left unregistered.
            if (appInfo == null) {
                val packageManager = context.packageManager
                val packageInfo = PackageChecker.getSysPackageInfo(packageManager, packName)
                if (!ClonePackageUtil.getInstance().isUserInstalled(0, packName) && packageInfo != null) {
                    if (DeviceChecks.isArmDevice() && CpuAbiChecker.isArmAbi(packageInfo.applicationInfo)) {
                        // Returning here also skips the callback below, so no install event is
                        // reported for such a package.
                        return
                    }
                    val pkgList = VmApplication.instance.packageManager.getInstalledPackages(0)
                    val mAppState = AppInfo(packageInfo, 0, false)
                    VmApplication.instance.updateAppState(mAppState, pkgList, null)
                }
            }

            // Reached both for packages already listed and for ones just registered above.
            callback.invoke(true, packName)
        } else if ("android.intent.action.PACKAGE_REMOVED" == action && !isReplace) {
            var appInfo: AppInfo? = null
            for (info in VmApplication.instance.installedApps) {
                if (info.pkg.packageName == packName) {
                    appInfo = info
                    break
                }
            }

            if (appInfo == null) {
                var pendingApp: AppInfo? = null
                for (info in VmApplication.instance.pendingApps) {
                    if (info.pkg.packageName == packName) {
                        pendingApp = info
                        break
                    }
                }
                if (pendingApp != null) {
                    VmApplication.instance.pendingApps.remove(pendingApp)
                }
            } else {
                VmApplication.instance.installedApps.remove(appInfo)
            }

            callback.invoke(false, packName)

            // A null list of user ids means no force-stops are issued.
            val userIds = ClonePackageUtil.getInstance().getUserIds(packName)
            userIds?.forEach { userId ->
                ClonePackageUtil.getInstance().forceStop(userId, packName)
            }
        }

        // This is a separate if rather than an else, so it handles the replacing add that the
        // first branch skips.
        if ("android.intent.action.PACKAGE_ADDED" == action && isReplace) {
            val userIds = ClonePackageUtil.getInstance().getUserIds(packName)
            userIds?.forEachIndexed { index, userId ->
                CallDispatcher.dispatch(19, packName, userIds[index], "user kill")
            }
        }
    }
}
