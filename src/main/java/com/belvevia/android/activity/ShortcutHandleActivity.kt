/*
 * Runs the transition screen that decides whether a cloned app can be opened now or must first be
 * cloned or updated. Extras (name, package, user id, origin) come from Launcher.launch in
 * HomeActivity or from a shortcut intent, and are read lazily. When initView2 shows an
 * interstitial, showAdFlag is true, so onResume does nothing and the next onPause clears the flag;
 * the following onResume then runs the flow. onResume either opens directly, clones from the first
 * PackageInfo it finds, or updates when the system copy has a higher versionCode. openApp sets the
 * icon and text, starts the splash coroutine and logs analytics.
 */
package com.belvevia.android.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.os.Process
import androidx.lifecycle.lifecycleScope
import com.bradaria.android.utils.log.AppLogger
import com.belvevia.android.R
import com.belvevia.android.VmApplication
import analytics.Analytics
import analytics.FacebookEventLogger
import com.belvevia.android.base.BaseActivity
import com.belvevia.android.base.BaseViewModel
import clone.ClonePackageUtil
import com.belvevia.android.dialog.ConfirmDialog
import users.UserManager
import app.agreement.InstallHelper
import app.agreement.PackageChecker
import app.agreement.RemoteConfigManager.RemoteConfigHelper
import app.databinding.IconTextBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.android.ads.mgr.AdManager

class ShortcutHandleActivity : BaseActivity<BaseViewModel, IconTextBinding>() {
    /**
     * Absent extras give a null name, an empty package, user id 0 and a non-HomeActivity origin.
     */
    val appName: String? by lazy { intent.getStringExtra(Launcher.EXTRA_NAME) }

    val pkgName: String by lazy { intent.getStringExtra(Launcher.EXTRA_PACKAGE) ?: "" }

    /**
     * JvmName exposes this getter to the JVM as getExtraUserId rather than getUserId.
     */
    @get:JvmName("getExtraUserId")
    val userId: Int by lazy { intent.getIntExtra(Launcher.EXTRA_USER_ID, 0) }

    val isMainVa: Boolean by lazy { intent.getBooleanExtra(Launcher.EXTRA_IS_MAIN_VA, false) }

    /**
     * Written only by openApp.
     */
    var isInstalled = false

    /**
     * Null until initView2 runs; true after initView2 showed an interstitial, and reset to false
     * by the next onPause.
     */
    @JvmField var showAdFlag: Boolean? = null

    val delayMillis: Long = 800L


    override fun bindLayoutId(): Int = R.layout.activity_shortcut_handle

    override fun initListeners() {
        // 无需处理
    }

    override fun initData() {
        RemoteConfigHelper.fetchConfig(FetchConfigCallback)
        // The listener is keyed by activityName in the application map and removed again in
        // onDestroy.
        VmApplication.instance.listeners[activityName] = ShortcutActivityListener(this)
        // For the web sentinel package, the from parameter is launcher for HomeActivity starts and
        // shortcut otherwise.
        if (pkgName == Launcher.PACKAGE_WEB) {
            if (isMainVa) {
                Analytics.getInstance().logEventWithParam("web_start", "from", "launcher")

            } else {
                Analytics.getInstance().logEventWithParam("web_start", "from", "shortcut")
            }
        }
    }

    override fun initView2() {
        // Both scenes are preloaded before one is shown; the scene tried depends on whether the
        // start came from HomeActivity.
        AdManager.getInstance().loadInterstitial(this, "ad_scene_resume_insert", null)
        AdManager.getInstance().loadInterstitial(this, "ad_scene_shortcut_insert", null)
        if (AdManager.getInstance().showInterstitial(
                this,
                if (isMainVa) "ad_scene_vapp_insert" else "ad_scene_shortcut_insert",
                ShortcutHandleCallback(this)
            )
        ) {
            showAdFlag = true
            AppLogger.debug(activityName + " -> initView() showAdFLAG$showAdFlag")


        } else {
            showAdFlag = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VmApplication.instance.listeners.remove(activityName)

    }

    override fun onPause() {
        super.onPause()
        // Pause work runs only when no ad was shown; otherwise this pause just clears the flag so
        // the next onResume runs the launch flow.
        if (showAdFlag == false) {
            lifecycleScope.launch(Dispatchers.Main) { shortcutPauseWork() }
        } else {
            showAdFlag = false
        }
    }

    override fun onResume() {
        super.onResume()
        AppLogger.debug(activityName + " -> onResume() showAdFLAG$showAdFlag")
        // Both null and true skip the whole flow.
        if (showAdFlag == false) {
            if (pkgName == Launcher.PACKAGE_WEB) {
                // The web sentinel is first cloned for this user if the user id is not yet in
                // UserManager.userIds.
                if (!UserManager.userIds.contains(userId)) {
                    InstallHelper.InstallUtils.clonePackage(userId, pkgName)
                }
                openApp()
            } else {
                val hasInstalled =
                    ClonePackageUtil.getInstance().isInstalled(userId, pkgName)
                AppLogger.debug(
                    activityName,
                    "install: $hasInstalled"
                )
                val pkgInfo =
                    ClonePackageUtil.getInstance().getPackageInfo(userId, pkgName)
                AppLogger.debug(
                    activityName,
                    "pkgInfo: $pkgName ${pkgInfo?.packageName}"
                )
                if (!hasInstalled) {
                    // Lookup order is installed clones, then pending apps, then the system package
                    // manager; the first match wins.
                    var tempAppInfo: PackageInfo? =
                        VmApplication.instance.installedApps.find {
                            it.pkg.packageName == pkgName
                        }?.pkg
                    if (tempAppInfo == null) {
                        tempAppInfo = VmApplication.instance.pendingApps.find {
                            it.pkg.packageName == pkgName
                        }?.pkg
                    }
                    if (tempAppInfo == null) {
                        tempAppInfo =
                            PackageChecker.getSysPackageInfo(packageManager, pkgName)
                    }
                    // With no source found, openApp sees the package as uninstalled, returns to
                    // HomeActivity and finishes.
                    if (tempAppInfo == null) {
                        openApp()
                        return
                    }
                    // showIcon returns true only when icon loading failed and it has already
                    // called openApp.
                    if (showIcon(tempAppInfo)) {
                        return
                    }

                    val text = activity?.getText(R.string.cloning)
                    val nextMsg = "$text ${appName} ..."
                    binding.text.text = nextMsg
                    val startTime = System.currentTimeMillis()
                    lifecycleScope.launch(Dispatchers.IO) {
                        shortcutStartWork(startTime)
                    }

                } else {
                    val existApp =
                        ClonePackageUtil.getInstance().getPackageInfo(userId, pkgName)
                    val sysPackageInfo =
                        PackageChecker.getSysPackageInfo(packageManager, pkgName)
                    // Missing version codes count as 0: clone 10 against system 12 updates; no
                    // system copy never updates; no clone info but a system copy does.
                    if ((existApp?.versionCode ?: 0) < (sysPackageInfo?.versionCode
                            ?: 0)
                    ) {
                        if (showIcon(sysPackageInfo)) {
                            return
                        }
                        val text = activity?.getText(R.string.updating)
                        val nextMsg = "$text $appName ..."
                        binding.text.text = nextMsg
                        val startTime = System.currentTimeMillis()
                        lifecycleScope.launch(Dispatchers.IO) {
                            startAppCoroutine(startTime)
                        }
                    } else {
                        openApp()
                    }
                }
            }
        }
    }

    fun openApp() {
        // The web sentinel skips the install check and always counts as installed.
        isInstalled = if (pkgName == Launcher.PACKAGE_WEB) {
            true
        } else {
            ClonePackageUtil.getInstance().isInstalled(userId, pkgName)
        }

        // Shortcut starts return home tagged main_from_shortcut, HomeActivity starts with an empty
        // tag; this screen then closes.
        if (!isInstalled) {
            HomeActivity.Launcher.startHome(this, if (!isMainVa) "main_from_shortcut" else "")
            finish()
            return
        }
        // A null icon leaves the view empty.
        val icon: Drawable? = if (pkgName == Launcher.PACKAGE_WEB) {
            VmApplication.instance.getDrawable(R.drawable.ic_whatsweb)
        } else {
            ClonePackageUtil.getInstance().getPackageInfo(userId, pkgName)?.applicationInfo?.loadIcon(
                packageManager
            )
        }
        binding.icon.setImageDrawable(icon)

        val text = " ${getString(R.string.opening)} ${appName ?: ""} ..."
        binding.text.text = text

        lifecycleScope.launch(Dispatchers.Main) {
            splashCoroutine()
        }

        // Gives bit_plug32 when the package needs the 32-bit plugin, otherwise the current
        // process's bitness, e.g. bit64 in a 64-bit process.
        val bit =
            if (ClonePackageUtil.getInstance().is32bitPlugin(userId, pkgName)) "bit_plug32"
            else {
                if (Process.is64Bit()) "bit64" else "bit32"
            }
        Analytics.getInstance()
            .trackEvent(
                "vapp_splash_show", mapOf(
                    "package_name" to pkgName,
                    "bit" to bit, "type" to if (isMainVa) "home" else "shortcut"
                )
            )
        // Shortcut starts also log app_open and a shortcut event.
        if (!isMainVa) {
            Analytics.getInstance().logEventWithParam("app_open", "from", "shortcut")
            FacebookEventLogger.getInstance().logEvent("shortcut")
        }
    }


    /**
     * A null PackageInfo only clears the icon and returns false; an exception while loading is
     * logged, openApp runs, and true tells callers to stop.
     */
    fun showIcon(tempAppInfo: PackageInfo?): Boolean {
        try {
            val icon: Drawable? = tempAppInfo?.applicationInfo?.loadIcon(packageManager)
            binding.icon.setImageDrawable(icon)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.error(activityName, e)
            openApp()
            return true
        }
        return false
    }


    object Launcher {
        const val EXTRA_NAME = "extra_name"

        const val EXTRA_PACKAGE = "extra_package"

        const val EXTRA_USER_ID = "extra_userId"

        const val EXTRA_IS_MAIN_VA = "extra_is_main_va"

        const val PACKAGE_WEB = "webxxx.com.whatsapp"

        /**
         * 需要32位插件但未安装时弹出安装对话框并返回 true
         */
        fun checkBit32Plugin(
            pkgName: String?,
            context: BaseActivity<*, *>,
            fromWhatsapp: Boolean,
            userId: Int,
        ): Boolean {
            // Returns true only when the package needs the 32-bit plugin and the plugin package is
            // absent; a null pkgName is checked as an empty string.
            if (ClonePackageUtil.getInstance().is32bitPlugin(userId, pkgName ?: "")) {
                println("queryIntentActivity")
                // getApplicationInfo throws when the package is not installed, so any throwable
                // counts as missing.
                var hasArm32Installed = try {
                    context.packageManager.getApplicationInfo("com.prirelia.multispace.arm32", 0)
                    true
                } catch (e: Throwable) {
                    false
                }
                if (!hasArm32Installed) {
                    // 32位未安装
                    ConfirmDialog(context,
                        context.getString(R.string.please_install_the_32_bit_plugin_first),
                        context.getString(R.string.download),
                        context.getString(R.string.cancel),
                        context.getString(R.string.installing_32_bit_plugins),
                        InstallPluginCallback(context, fromWhatsapp, context)
                    ).show()
                    Analytics.getInstance().logEventWithParam("bit32_dialog_show", "package_name", pkgName)
                    return true
                }
            }
            return false
        }

        fun launch(context: HomeActivity, userId: Int, pkgName: String?, appName: String?) {
            // A missing plugin stops the launch here, leaving the dialog open.
            if (checkBit32Plugin(pkgName, context, false, userId)) return
            // isMainVa is always true on this path; NEW_TASK is added to the flags.
            val intent = Intent(context, ShortcutHandleActivity::class.java).apply {
                putExtra(EXTRA_NAME, appName)
                putExtra(EXTRA_PACKAGE, pkgName)
                putExtra(EXTRA_USER_ID, userId)
                putExtra(EXTRA_IS_MAIN_VA, true)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
