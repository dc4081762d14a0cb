/*
 * Opens the clone dialog when the user has picked at least one app from either the system list or
 * the recommended list, then hides the title view; with nothing picked, a tap does nothing.
 */
package com.belvevia.android.activity

import android.view.View
import com.belvevia.android.dialog.CloneDialog

class CloneAddClickListener(
    private val activity: CloneActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        val systemApps = activity.systemAdapter.selectedApps
        val recommendApps = activity.recommendAdapter.selectedApps
        if (systemApps.isNotEmpty() || recommendApps.isNotEmpty()) {
            // Merges the recommended picks into the list returned by systemAdapter.selectedApps
            // before the dialog reads both lists again.
            systemApps.addAll(recommendApps)
            CloneDialog(activity, activity.systemAdapter.selectedApps, activity.recommendAdapter.selectedApps).show()
            activity.binding.titleView.visibility = View.INVISIBLE
        }
    }
}
