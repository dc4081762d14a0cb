/*
 * Click handler that opens the HomeActivity drawer from its start edge, the left in left-to-right
 * layouts, and logs the home_more_click event.
 */
package com.belvevia.android.activity

import analytics.Analytics
import android.view.Gravity
import android.view.View

/**
 * 打开首页抽屉，并且分析事件上报
 */
internal class SettingIconClick(private val activity: HomeActivity) : (View) -> Unit {
        override fun invoke(it: View) {
                activity.binding.settingIcon
                activity.binding.drawerLayout.openDrawer(Gravity.START)
                Analytics.getInstance().logEvent("home_more_click")
        }
}
