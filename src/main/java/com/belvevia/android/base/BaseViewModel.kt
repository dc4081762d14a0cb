/*
 * Builds the app list for a clone environment and keeps the application-wide lists in
 * VmApplication up to date. loadRecommendApp runs on an IO coroutine. It collects cloned packages
 * for each user and adds one entry per UserManager user id. It sorts the result by a saved order
 * and replaces cachedApps with it, then checks the recommend list against installedApps and
 * pendingApps before posting loadFinished. The companion helpers read and insert into the same
 * cachedApps list, placing a package's entry for one user next to its entry for a neighbouring
 * user.
 */
package com.belvevia.android.base

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement.CpuAbiChecker
import app.agreement.PackageChecker
import app.prefs.Prefs
import app.prefs.WhatsWebConfig
import clone.ClonePackageUtil
import com.bradaria.android.utils.log.AppLogger
import com.belvevia.android.VmApplication
import com.belvevia.android.network.model.AppInfo
import device.DeviceChecks
import dispatch.CallDispatcher
import config.ExcludedPackageList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import users.UserManager

/**
 * Open ViewModel whose LiveData fields and list loading are shared by every subclass.
 */
open class BaseViewModel: ViewModel() {
    companion object {

        /**
         * Finds where an entry for this package should go in cachedApps. For user 0 it returns the
         * index of the same package's user 1 entry, so an insert lands before it. For user n above
         * 0 it returns one past the user n-1 entry. Example: package at index 4 for user 2,
         * appInfo for user 3 gives 5. Returns -1 when no neighbour exists.
         */
        fun indexOfApp(appInfo: AppInfo): Int {
            val userId = appInfo.userId
            val cachedApps = VmApplication.getInstance().cachedApps
            return if (userId == 0) {
                cachedApps.indexOfFirst { it.pkg?.packageName == appInfo.pkg?.packageName && it.userId == 1 }
            } else {
                val index = cachedApps.indexOfFirst { it.pkg?.packageName == appInfo.pkg?.packageName && it.userId == userId - 1 }
                if (index != -1) index + 1 else -1
            }
        }

        /**
         * Meant to be used with indexOfApp's result. An entry with the same package name and
         * userId is never added twice. An index of -1 appends, and any other index inserts there
         * and shifts later entries right.
         */
        fun addIfAbsent(appInfo: AppInfo, index: Int) {
            val vmApp = VmApplication.getInstance()
            val cachedApps = vmApp.cachedApps
            val exists = cachedApps.any { it.pkg?.packageName == appInfo.pkg?.packageName && it.userId == appInfo.userId }

            if (!exists) {
                if (index == -1) {
                    VmApplication.getInstance().cachedApps.add(appInfo)
                } else {
                    VmApplication.getInstance().cachedApps.add(index, appInfo)
                }
            }
        }
    }

    /**
     * Starts as true, unlike loadFinished, which has no value until loadRecommendApp posts one.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(true)
    val loadFinished = MutableLiveData<Boolean>()
    /** True while the feedback text is too short to send. */
    val tooShort = MutableLiveData<Boolean>()

    /** New remote config values may change the recommended apps: the list is loaded again. */
    fun onConfigFetched() = loadRecommendApp()

    /**
     * The suppressions cover the cast of the dispatcher's List<*> result and the deprecated
     * GET_SIGNATURES and PackageManager calls below.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun loadRecommendApp() {
        // Runs on the IO dispatcher inside viewModelScope, so the work is cancelled when the
        // ViewModel is cleared, and LiveData is updated with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val installedApps = mutableListOf<AppInfo>()
            // user ids known to the clone environment
            val userIds = CallDispatcher.call(21) as? IntArray ?: IntArray(0)
            // If the dispatcher returns anything other than an IntArray, userIds is empty and no
            // cloned packages are collected.
            for (userId in userIds) {
                // packages installed for this user in the clone environment
                val allPackages = (CallDispatcher.call(15, 0, userId) as? List<*>
                    ?: emptyList<PackageInfo>()) as List<PackageInfo?>
                val pm = VmApplication.getInstance().packageManager
                // Host-side installed packages, fetched again for each user and passed to
                // PackageChecker for the allow check.
                val allPkg = pm.getInstalledPackages(0)
                for (packageInfo in allPackages) {

                    // Skips null entries, the package at index 0 of ExcludedPackageList (only that
                    // one index is compared) and packages PackageChecker rejects.
                    if (packageInfo == null || packageInfo.packageName == ExcludedPackageList.packages[0] || !PackageChecker.isPackageAllowed(
                            packageInfo,
                            allPkg
                        )
                    ) {
                        continue
                    }
                    // Decides whether a cloned package counts as present. A package that is not
                    // cloneable gives false. A cloneable package with a host launch intent gives
                    // true. Otherwise the clone environment's activities are queried, and the
                    // result is true only if some activity resolves.
                    val exist = params@{ user: Int, packages: String ->
                        if (ClonePackageUtil.getInstance()
                                .isCloneable(user, packages)
                        ) {
                            val launcher =
                                pm.getLaunchIntentForPackage(packages)
                            if (launcher == null) {
                                val resolveInfo = Intent(Intent.ACTION_MAIN)
                                resolveInfo.addCategory(Intent.CATEGORY_INFO)
                                resolveInfo.setPackage(packages)
                                var resolves =
                                    ClonePackageUtil.getInstance()
                                        .queryActivities(
                                            resolveInfo,
                                            user
                                        )
                                // The LAUNCHER query runs only when the INFO query found nothing.
                                // INFO is removed first, so the second query uses MAIN plus
                                // LAUNCHER alone.
                                if (resolves == null || resolves.isEmpty()) {
                                    resolveInfo.removeCategory(Intent.CATEGORY_INFO)
                                    resolveInfo
                                        .addCategory(Intent.CATEGORY_LAUNCHER)
                                    resolveInfo.setPackage(packages)
                                    resolves =
                                        ClonePackageUtil.getInstance()
                                            .queryActivities(
                                                resolveInfo, user
                                            )
                                }
                                var launch: Intent? = null
                                if (resolves != null && !resolves.isEmpty()) {
                                    // The intent is built only to decide the return value; its
                                    // flags and class name are not used outside the lambda.
                                    launch = Intent(resolveInfo)
                                    launch.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    launch.setClassName(
                                        resolves[0].activityInfo.packageName,
                                        resolves[0].activityInfo.name
                                    )
                                }
                                return@params launch != null
                            }
                            return@params true
                        }
                        return@params false
                    }

                    val exists = exist(userId, packageInfo.packageName)
                    if (exists) {

                        // The enabled state read from the clone environment becomes the third
                        // AppInfo argument.
                        val enable =
                            ClonePackageUtil.getInstance()
                                .isPackageEnabled(
                                    userId,
                                    packageInfo.packageName
                                )
                        installedApps.add(AppInfo(packageInfo, userId, enable))
                    }
                }
            }
            // On API 28 and above, one entry per UserManager user id is added, built from the user
            // id alone without a PackageInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val userList = UserManager.getInstance().userIds

                for (userId in userList) {
                    val appInfo = AppInfo(userId, true)
                    val appLabel =
                        Prefs.getString2(
                            "pkg_name_webxxx.com.whatsapp_" + userId,
                            "file_install_package_name"
                        )
                    // A saved label replaces the name. Otherwise the user number is appended,
                    // one-based: user 0 becomes "(1)".
                    if (appLabel.isNotEmpty()) {
                        appInfo.appName = appLabel
                    } else appInfo.appName += "(${appInfo.userId + 1})"
                    installedApps.add(appInfo)
                }
            }

            val orderList =
                Prefs.getString2(
                    "install_package_list",
                    "file_name_install_package_order"
                )
            AppLogger.debugArgs("TAG_List", "orderList $orderList")
            // The saved order is a "##"-joined string, e.g. "a##b" gives ["a", "b"]. An empty
            // saved string still yields one empty element.
            val installOrderList = orderList.split("##")
            val sortedAppInfoList = installedApps.sortedWith(OrderComparator(installOrderList))
            val cachedApps = VmApplication.getInstance().cachedApps
            // Clearing and refilling inside one synchronized block means other code that also
            // locks cachedApps sees the old list or the full new one, never a half-filled list.
            synchronized(cachedApps) {
                cachedApps.clear()
                cachedApps.addAll(sortedAppInfoList)
            }

            AppLogger.debugArgs("TAG_List", VmApplication.getInstance().cachedApps.joinToString { appInfo ->
                "${appInfo.userId}/${appInfo.appName}"
            })

            val pm = VmApplication.getInstance().packageManager
            // A fresh host package list, passed to every updateAppState call below.
            val allPkg = pm.getInstalledPackages(0)

            // Entries queued by the previous run move into installedApps now. Clearing pendingApps
            // means entries queued below wait for the next call.
            if (VmApplication.getInstance().pendingApps.isNotEmpty()) {
                VmApplication.getInstance().installedApps.addAll(VmApplication.getInstance().pendingApps)
                VmApplication.getInstance().pendingApps.clear()
            }

            // With a null recommend list this whole pass is skipped, and loadFinished is still
            // posted.
            val recommendList = PackageChecker.getRecommendList()
            if (recommendList != null) {
                for (appPackage in recommendList) {
                    // Each recommended package has its own try, so one failure is logged and the
                    // loop goes on with the next package.
                    try {
                        val appInfo = VmApplication.getInstance().installedApps.find {
                            it.pkg?.packageName == appPackage
                        }

                        if (appInfo != null) {
                            // For this package literal, a new entry with the next user id is
                            // queued only when WhatsWebConfig enables it. The installed entry is
                            // removed in either case.
                            if (appPackage == "webxxx.com.whatsapp") {

                                if (WhatsWebConfig.isWhatsWebEnabled()) {
                                    VmApplication.getInstance().pendingApps.add(
                                        AppInfo(
                                            UserManager.getInstance().getNextUserId(),
                                            false
                                        )
                                    )
                                }
                                //删除WhatWeb
                                val whatsWebApp = VmApplication.getInstance().installedApps.find {
                                    it.pkg?.packageName.equals(appPackage)
                                }
                                if (whatsWebApp != null) {
                                    VmApplication.getInstance().installedApps.remove(whatsWebApp)
                                }

                            } else {

                                // PackageInfo is fetched only on an arm device, so shouldSkip can
                                // be true only when the device check and the ABI check both pass.
                                val packageInfo = if (DeviceChecks.isArmDevice()) {
                                    pm.getPackageInfo(
                                        appPackage,
                                        PackageManager.GET_SIGNATURES
                                    )
                                } else null

                                val shouldSkip = packageInfo != null && CpuAbiChecker.isArmAbi(packageInfo.applicationInfo)

                                if (!shouldSkip) {
                                    VmApplication.getInstance().updateAppState(
                                        appInfo,
                                        allPkg,
                                        recommendList
                                    )
                                }
                            }
                        } else {

                            // When the package is absent from installedApps, the special package
                            // is only queued. Nothing else is updated for it.
                            if (appPackage == "webxxx.com.whatsapp") {
                                if (WhatsWebConfig.isWhatsWebEnabled()) {
                                    VmApplication.getInstance().pendingApps.add(
                                        AppInfo(
                                            UserManager.getInstance().getNextUserId(),
                                            false
                                        )
                                    )
                                }

                            } else {

                                // Probes whether the host has the package. Any throwable counts as
                                // absent, and the package is then skipped silently.
                                val targetPackageSettingsExists = try {
                                    VmApplication.getInstance().packageManager.getApplicationInfo(appPackage, 0)
                                    true
                                } catch (_: Throwable) {
                                    false
                                }

                                if (targetPackageSettingsExists) {
                                    val packageInfo = pm.getPackageInfo(
                                        appPackage,
                                        PackageManager.GET_SIGNATURES
                                    )
                                    if (packageInfo != null) {
                                        // The same skip rule as above: no update when the device
                                        // is arm and the package's ABI check is true.
                                        if (!(DeviceChecks.isArmDevice() && CpuAbiChecker.isArmAbi(packageInfo.applicationInfo))) {
                                            // The user id comes from countUserIds for the package,
                                            // and the entry starts disabled.
                                            VmApplication.getInstance().updateAppState(
                                                AppInfo(packageInfo, VmApplication.getInstance().countUserIds(appPackage), false),
                                                allPkg,
                                                recommendList
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } catch (throwable: Exception) {
                        // Only Exception is caught here, so an Error thrown inside the loop ends
                        // the coroutine before loadFinished is posted.
                        AppLogger.error("loadRecommendList()", throwable)
                    }
                }
            }

            // Posted after the loop whether or not individual packages failed.
            loadFinished.postValue(true)
        }
    }
}
