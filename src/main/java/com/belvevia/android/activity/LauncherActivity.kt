/*
 * Runs the launch screen: first a terms agreement, then an optional interstitial ad, then a
 * storage permission check before HomeActivity opens. Until agreement_consent is stored, the
 * screen shows privacy and terms text with clickable spans and an agree button. After consent, it
 * either waits for the ad SDKs and loads the home interstitial while a spinner turns, or goes
 * straight to checkPermissionAndEnter. Permission requests, the settings screens and their results
 * all share request code 10001, and each return leads back to checkPermissionAndEnter until the
 * permission is granted.
 */
package com.belvevia.android.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.app.ActivityCompat
import app.ads.callback.AdReadyListener
import app.ads.config.AdConfigLoader
import analytics.Analytics
import com.bradaria.android.utils.PermissionUtils
import com.belvevia.android.R
import com.belvevia.android.VmApplication
import com.belvevia.android.base.BaseActivity
import com.belvevia.android.base.BaseViewModel
import com.belvevia.android.dialog.StoragePermissionDialog
import com.belvevia.android.ext.clickDelay
import app.agreement.PrivacyPolicySpan
import app.agreement.TermsOfServiceSpan
import app.databinding.AgreementBaseBinding
import lib.android.ads.mgr.AdSourceBase
import lib.android.ads.mgr.AdManager
import app.prefs.Prefs

class LauncherActivity : BaseActivity<BaseViewModel, AgreementBaseBinding>(), AdReadyListener {

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Called from outside the activity, such as by the permission dialog's callbacks.
         */
        @JvmStatic
        fun requestStoragePermission(activity: LauncherActivity) {
            Analytics.getInstance().logEventWithParam(
                "home_permission_dialog_click",
                "action",
                "confirm"
            )
            // On Android 11 and later, the all-files-access settings screen is opened for a fixed
            // package URI, and its result comes back in onActivityResult. Earlier versions use the
            // runtime permission prompt, whose result comes back in onRequestPermissionsResult.
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ) {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse(
                    "package:com.prirelia.multispace"
                )
                activity.startActivityForResult(intent, 10001)
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    10001
                )
            }
        }
    }

    @JvmField var permissionGranted = false

    override fun bindLayoutId(): Int {
        return R.layout.activity_launcher
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    /**
     * Created only on the consent path and passed to each interstitial load. onDestroy sets it
     * back to null.
     */
    private var adListener: LauncherLoadCallback? = null

    override fun initView2() {
        val privacyTitle =
            VmApplication.instance.getString(R.string.privacy_policy)
        val termsTitle =
            VmApplication.instance.getString(R.string.terms_of_service)
        val policyTipText = VmApplication.instance.getString(
            R.string.view_the,
            privacyTitle,
            termsTitle
        )
        binding.tvPolicy.text = policyTipText.run {
            // Both titles must appear in the formatted R.string.view_the text. If one is missing,
            // indexOf returns -1 and setSpan rejects that range.
            val privacyStartIndex = indexOf(privacyTitle, 0)
            val termsStartIndex = indexOf(termsTitle, 0)
            SpannableString(this).apply {
                setSpan(
                    PrivacyPolicySpan(
                        this@LauncherActivity, privacyTitle
                    ), privacyStartIndex,
                    privacyStartIndex + privacyTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(
                        resources.getColor(R.color.color_FF9800)
                    ), privacyStartIndex,
                    privacyStartIndex + privacyTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    TermsOfServiceSpan(
                        this@LauncherActivity, termsTitle
                    ), termsStartIndex, termsStartIndex + termsTitle.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(
                        resources.getColor(R.color.color_FF9800)
                    ), termsStartIndex, termsStartIndex + termsTitle.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Without LinkMovementMethod, the TextView would not pass taps to the clickable policy and
        // terms spans.
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        if (!Prefs.getBoolean2("agreement_consent", false)) {
            Analytics.getInstance().logEvent("agreement_page_show")
            binding.tvAgree.clickDelay(500L, AgreeClickListener(this))
        } else {
            Analytics.getInstance().logEvent("splash_page_show")
            adListener = LauncherLoadCallback(this)
            // The interstitial path runs only when the remote config for ad_scene_home_insert has
            // isShow set.
            if (AdConfigLoader.getConfig("ad_scene_home_insert").isShow) {
                // wait for the ad SDKs to be ready before showing the interstitial
                if (!AdSourceBase.applovinReady.get() || !AdSourceBase.adMobReady.get()) {
                    // If either SDK readiness flag is still false, the load is put off: AdManager
                    // keeps this activity as its listener and calls onReady later.
                    AdManager.getInstance().listener = this
                } else {
                    AdManager.getInstance().loadInterstitial(this, "ad_scene_home_insert", adListener)
                }
                startLoadingAnimation()
            } else {
                checkPermissionAndEnter()
            }
        }
    }

    @JvmField var count = 0

    /**
     * start load home view
     */
    fun checkPermissionAndEnter() {
        // Hides the agreement UI first, so the screen is clear whether the app goes home or shows
        // the permission dialog.
        binding.agreementLayout.visibility = View.GONE
        binding.tvAgree.visibility = View.GONE
        binding.tvPolicy.visibility = View.GONE
        val hasPermission = PermissionUtils.hasStoragePermission()
        if (hasPermission) {
            // Passes the incoming main_from extra on to the home screen, then finishes this
            // activity so it is not left in the back stack.
            HomeActivity.Launcher.startHome(this@LauncherActivity, intent.getStringExtra("main_from"))
            finish()
        } else {
            // Both branches show a StoragePermissionDialog that a touch outside it cannot dismiss.
            // Before Android 11, the dialog uses the low-version content strings and a different
            // callback holder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val dialog = StoragePermissionDialog(
                    this, LauncherPermissionRefA(this)
                )
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                Analytics.getInstance().logEvent("home_permission_dialog_show")
            } else {
                val dialog = StoragePermissionDialog(
                    this, LauncherPermissionRefB(this),
                    getString(R.string.dialog_stotage_content_low),
                    getString(R.string.dialog_storage_content_bold_low),
                )
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                Analytics.getInstance().logEvent("home_permission_dialog_show")
            }
        }
    }

    @JvmField var isFirstLaunch = true

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10001) {
            // On Android 11 and later, the permission is checked again. Before that, a refusal
            // opens the app details settings with the same code 10001, whose return runs
            // checkPermissionAndEnter and shows the dialog again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                checkPermissionAndEnter()
            } else {
                if (PermissionUtils.hasStoragePermission()) {
                    HomeActivity.Launcher.startHome(this, intent.getStringExtra("main_from"))
                    finish()
                } else {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts(
                        "package",
                        packageName, null
                    )
                    startActivityForResult(intent, 10001)
                }
            }
        }
    }

    /**
     * Every return from a settings screen with code 10001 goes through the full permission check
     * again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001) {
            checkPermissionAndEnter()
        }
    }

    /**
     * Clears the AdManager listener and the load callback, so the ad manager holds no reference to
     * this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.adListener = null
        AdManager.getInstance().listener = null
    }

    fun startLoadingAnimation() {
        System.currentTimeMillis()
        binding.agreementLayout.visibility = View.GONE
        binding.tvAgree.visibility = View.GONE
        binding.tvPolicy.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
        // 创建RotateAnimation对象
        val rotateAnimation = RotateAnimation(
            0f,
            360f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )

        // Each turn takes 1200 ms around the icon's centre. With the linear interpolator and
        // infinite repeats, the spinner turns at a steady speed until the activity leaves.
        rotateAnimation.duration = 1200
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.setAnimationListener(
            LauncherAnimationListener(
                this@LauncherActivity
            )
        )
        binding.ivLoading.startAnimation(rotateAnimation)
    }

    /**
     * Called by AdManager once the SDKs are ready, because this activity was set as its listener
     * in initView2; it then starts the load that was put off earlier.
     */
    override fun onReady() {
        AdManager.getInstance().loadInterstitial(this, "ad_scene_home_insert", adListener)
    }
}
