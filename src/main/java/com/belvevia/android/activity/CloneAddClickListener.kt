package com.belvevia.android.activity

import android.view.View
import com.belvevia.android.dialog.CloneDialog

class CloneAddClickListener(
    private val activity: CloneActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        val systemApps = activity.getSystemAdapter().getSelectedApps()
        val recommendApps = activity.getRecommendAdapter().getSelectedApps()
        // Nothing happens when neither adapter has a selection.
        if (systemApps.isNotEmpty() || recommendApps.isNotEmpty()) {
            systemApps.addAll(recommendApps)
            // The dialog receives fresh getSelectedApps() results, not the merged systemApps list.
            CloneDialog(activity, activity.getSystemAdapter().getSelectedApps(), activity.getRecommendAdapter().getSelectedApps()).show()
            activity.getBinding().titleView.visibility = View.INVISIBLE
        }
    }
}
