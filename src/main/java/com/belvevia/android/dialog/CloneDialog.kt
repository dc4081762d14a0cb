/*
 * Bottom-aligned dialog that installs each selected app on an IO coroutine, logs an analytics
 * event for each successful install, and animates a ring progress bar in the meantime. Both
 * coroutines run in the activity's lifecycleScope. The install loop dismisses the dialog only
 * after at least 1.2 seconds, and dismiss cancels the animation and finishes the activity.
 */
package com.belvevia.android.dialog

import analytics.Analytics
import android.view.Gravity
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.belvevia.android.R
import com.belvevia.android.activity.CloneActivity
import com.belvevia.android.base.BaseBindingDialog
import com.belvevia.android.network.model.AppInfo
import app.databinding.RingProgressBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.agreement.InstallHelper
import kotlin.math.abs

class CloneDialog(
    val activity: CloneActivity,
    val list: MutableList<AppInfo>,
    val recommendList: MutableList<AppInfo>
) : BaseBindingDialog<RingProgressBinding>(
    activity,
    Gravity.BOTTOM,
    R.style.cloneDialogStyle
) {

    /**
     * Kept so that dismiss can cancel the endless animation loop, and reset to null afterwards.
     */
    var animationJob: Job? = null

    override fun createBinding(): RingProgressBinding {
        return RingProgressBinding.inflate(layoutInflater, null, false)
    }

    override fun initViews() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            for ((index, app) in list.withIndex()) {
                val packageName = app.pkg.packageName
                val userId = app.userId
                val result = InstallHelper.InstallUtils.installPackage(packageName)
                // Only -1 is treated as failure, and any other result is logged as a successful
                // clone.
                if (result != -1) {
                    Analytics.getInstance().trackEvent(
                        "clone_app_success",
                        mapOf(
                            "package_name" to packageName,
                            "action" to when (recommendList.contains(app)) {
                                true -> "hot"
                                else -> "select"
                            },
                            "space_id" to (userId + 1).toString()
                        )
                    )
                }
            }

            // keep the dialog visible for at least 1.2 seconds
            val stayTime = 1200 - abs(System.currentTimeMillis() - startTime)
            // For example, installs that take 500 ms give a 700 ms delay, while 1500 ms gives
            // -300, so there is no wait.
            if (stayTime > 0) {
                delay(stayTime)
            }
            // Called from the IO coroutine, and the dismiss override switches to Main itself.
            dismiss()
        }

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(RotateOnLayoutListener(this))

        animationJob = activity.lifecycleScope.launch(Dispatchers.IO) {
            // advance the arc by one step roughly every 16 ms
            for (i in 0..Int.MAX_VALUE) {
                delay(16)
                // View updates must happen on the main thread.
                withContext(Dispatchers.Main) {
                    binding.progressBar.setDrawArc(i)
                }
            }
        }
    }

    override fun dismiss() {
        // Launched on Main so that it works when called from the IO install coroutine.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            super.dismiss()
            binding.progressBar.clearAnimation()
            animationJob?.cancel()
            animationJob = null
            // Finishing the activity ends its lifecycleScope, which cancels any coroutine still
            // running in it.
            activity.finish()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
