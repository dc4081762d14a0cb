package app.agreement

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.bradaria.android.utils.AppContext
import com.bradaria.android.utils.ToastHelper
import com.belvevia.android.R
import com.belvevia.android.VmApplication
import clone.ClonePackageUtil
import dispatch.CallDispatcher

internal object TelegramHelper {
    fun openTelegramChannel() {
        val ctx = VmApplication.instance
        val tgChannel = "exampleteam"
        val telegramPkg = "org.telegram.messenger"
        val parsedTelegramUrl = "tg://resolve?domain=$tgChannel"

        val otherPackages = ctx.packageManager.getInstalledPackages(0)

        // Filter only packages with the package name we want to start
        val hasTg1 = otherPackages.any { pi -> pi.packageName == telegramPkg }

        // The launcher query is a second check for when getInstalledPackages does not list the
        // package.
        val hasTg2 = if (hasTg1) true else {
            val pm = ctx.packageManager
            val its = Intent(Intent.ACTION_MAIN)
            its.addCategory(Intent.CATEGORY_LAUNCHER)
            val apps = pm.queryIntentActivities(its, 0)
            apps.any { info -> info.activityInfo.packageName == telegramPkg }
        }
        if (hasTg2) {
            try {
                val instance = VmApplication.instance
                val intent = Intent(Intent.ACTION_VIEW)
                // NEW_TASK is required because the intent is started from the application context
                // rather than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(parsedTelegramUrl)
                intent.setPackage(telegramPkg)
                instance.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else {
            val callDispatcher = ClonePackageUtil.get()
            val telegramIds: IntArray = callDispatcher.getAllUserIdsForApp(telegramPkg)
            if (telegramIds.isNotEmpty()) {
                try {
                    val callDispatcher = ClonePackageUtil.get()
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = Uri.parse(parsedTelegramUrl)
                    intent.setPackage(telegramPkg)
                    // Only ActivityNotFoundException is caught here, so any other exception from
                    // this call reaches the caller.
                    val obj = CallDispatcher.call(23, intent, 0)
                    if (obj is Int) {
                        obj.toInt()
                    }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                ToastHelper.showToast(AppContext.context.getString(R.string.please_install_telegram_first))
            }
        }
    }
}
