/*
 * Uses the bannerContainer tag of HomeActivity as a flag: showSelectedIcon sets it to true and may
 * show the web clone tip, and onDismiss resets it to null.
 */
package com.belvevia.android.activity

import app.ads.callback.DismissCallback

/**
 * 回调时更新bannerContainer的tag标记
 */
class CloneTagCallback(private val homeActivity: HomeActivity) : DismissCallback {
        override fun onDismiss() {
                homeActivity.binding.bannerContainer.tag = null
        }

        fun showSelectedIcon() {
                homeActivity.binding.bannerContainer.tag = true
                val data = homeActivity.adapter.webCloneIcon
                // Without a webCloneIcon on the adapter, only the flag is set and no tip appears.
                if (data != null) {
                        HomeActivity.showWebCloneTip(
                                data,
                                homeActivity
                        )
                }
        }
}
