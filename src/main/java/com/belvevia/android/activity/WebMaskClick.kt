/*
 * Click handler on WebActivity that asks viewModelLazy to open the Telegram channel.
 */
package com.belvevia.android.activity

import android.view.View

/**
 * 打开Telegram
 */
internal class WebMaskClick(private val activity: WebActivity) : (View) -> Unit {
        override fun invoke(it: View) {
                activity.viewModelLazy.openTelegramChannel()
        }
}
