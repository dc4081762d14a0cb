/*
 * Handles an install-or-removal callback: an install refreshes the whole app list, while a removal
 * drops the matching app from the adapter and the shared cache.
 */
package com.belvevia.android.activity

import com.belvevia.android.VmApplication

internal class PackageChangeHandler(
    private val activity: HomeActivity
) : Function2<Boolean, String, Unit> {
    override fun invoke(installed: Boolean, packageName: String) {
        if (installed) {
            activity.refreshAppList()
            return
        } else {
            // Only the first entry with this package name is removed; with no match nothing
            // changes and no reload runs.
            val appToRemove = activity.adapter.data.firstOrNull { it.pkg.packageName == packageName }

            appToRemove?.let {
                activity.adapter.remove(it)
                VmApplication.getInstance().cachedApps.remove(it)
				activity.loadAppsInBackground()
            }
        }
    }
}
