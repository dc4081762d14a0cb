/*
 * Applies a user-entered app name: trims it, stores it on the AppInfo and in a prefs file keyed by
 * package and user id, then refreshes that row and reloads apps.
 */
package com.belvevia.android.activity

import app.prefs.Prefs
import com.belvevia.android.network.model.AppInfo

internal class RenameCallback(
    private val model: AppInfo,
    private val activity: HomeActivity,
    private val position: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.appName = it.trim()
        Prefs.putStringInFile(
            "pkg_name_" + model.pkg?.packageName + "_${model.userId}",
            (it.trim()),
            "file_install_package_name"
        )
        activity.adapter.notifyItemChanged(position)
        activity.loadAppsInBackground()
    }
}
