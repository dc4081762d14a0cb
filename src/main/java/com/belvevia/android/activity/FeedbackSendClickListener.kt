/*
 * Sends the user's feedback by email once it has at least 20 non-whitespace characters. It queries
 * the installed activities that accept message/rfc822 sends, keeps the known mail apps and any
 * package whose name contains "mail", and stores them in the activity's items. With no match it
 * opens a web mail page instead. With exactly one match it targets that activity directly, and
 * with more it shows the system chooser. The body is the typed text, then a newline, then
 * deviceInfo.
 */
package com.belvevia.android.activity

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import com.bradaria.android.utils.ToastHelper
import com.belvevia.android.R
import com.belvevia.android.VmApplication
import analytics.Analytics

class FeedbackSendClickListener(
    private val feedbackActivity: FeedbackActivity
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        if (feedbackActivity.versionInfo.length < 20) {
            ToastHelper.showToast(feedbackActivity.getString(R.string.min_length))
            return
        }
        // items is rebuilt from scratch on every click, while entries below is appended to each
        // time; the contains checks give the same answers with repeated names.
        feedbackActivity.items.clear()

        val packageList = feedbackActivity.entries
        packageList.add("com.google.android.gm")
        packageList.add("com.microsoft.office.outlook")
        packageList.add("com.samsung.android.email.provider")
        packageList.add("com.yahoo.mobile.client.android.mail")
        packageList.add("ru.mail.mailapp")

        val pm: PackageManager = VmApplication.getInstance().getPackageManager()
        val emailIntent = Intent(Intent.ACTION_SEND, null)
        emailIntent.setType("message/rfc822")

        val resInfos = pm.queryIntentActivities(emailIntent, 0)

        for (info in resInfos) {
            // A package passes if it is in the known list or its name contains "mail", so unlisted
            // mail clients are kept as well.
            if (packageList.contains(info.activityInfo.packageName) || info.activityInfo.packageName.contains("mail")) {
                // These two packages expose several send targets, and only the activity whose
                // class name contains the given substring is kept for each.
                if ((TextUtils.equals(info.activityInfo.packageName, "com.tencent.androidqqmail") && !info.activityInfo.name.contains(
                        "LaunchComposeMail"
                    ))
                ) {
                    continue
                }
                if ((TextUtils.equals(info.activityInfo.packageName, "ru.mail.mailapp") && !info.activityInfo.name.contains(
                        "SharingActivity"
                    ))
                ) {
                    continue
                }

                val label = info.loadLabel(pm).toString()
                val image = info.loadIcon(pm)
                val packageName = info.activityInfo.packageName
                val activityName = info.activityInfo.name

                // The last argument records whether the package is one of the known mail apps.
                val resolved = ResolvedMailApp(label, image, packageName, activityName, packageList.contains(packageName))
                feedbackActivity.items.add(resolved)
            }
        }

        // The list is sorted with the comparator from e_2(4) only when it holds more than two
        // entries.
        if (feedbackActivity.items.size > 2) {
            feedbackActivity.items.sortWith(com.applovin.exoplayer2.g.f.e_2(4))
        }
        if (feedbackActivity.items.isEmpty()) {
            WebActivity.Navigator.start(feedbackActivity, "https://www.google.com/gmail/", "", false)
        } else if (feedbackActivity.items.size == 1) {
            var feedbackText: String = feedbackActivity.binding.inputEdit.text.toString()
            feedbackText += "\n"

            val item = feedbackActivity.items.get(0)
            val packageName = item.packageName
            var isAppInstalled = false
            try {
                val packageManager: PackageManager =
                    VmApplication.getInstance().getPackageManager()
                // getApplicationInfo throws when the package is not installed, which leaves
                // isAppInstalled false, and then nothing is sent.
                packageManager.getApplicationInfo(packageName, 0)
                isAppInstalled = true
            } catch (e: Throwable) {
            }
            if (isAppInstalled) {
                val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                emailIntent.setType("application/octet-stream")
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                emailIntent.setComponent(ComponentName(item.packageName, item.activityName))
                emailIntent.setClassName(item.packageName, item.activityName)
                emailIntent.putExtra(Intent.EXTRA_TEXT, feedbackText + feedbackActivity.deviceInfo)
                // The activity is started from the application context, and a start from outside
                // an activity needs FLAG_ACTIVITY_NEW_TASK.
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    VmApplication.getInstance().startActivity(emailIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // The chooser lists every handler of this intent, not only the resolved items, which
            // here just decide that more than one app is available.
            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            emailIntent.setType("application/octet-stream")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            val text = feedbackActivity.binding.inputEdit.text.toString() + "\n" + feedbackActivity.deviceInfo
            emailIntent.putExtra(Intent.EXTRA_TEXT, text)
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            feedbackActivity.startActivity(Intent.createChooser(emailIntent, "feedback@mail.example"))
        }
        // Logged for every click that passes the length check, whichever branch was taken.
        Analytics.getInstance().logEvent("feedback_submit_click")
    }
}
