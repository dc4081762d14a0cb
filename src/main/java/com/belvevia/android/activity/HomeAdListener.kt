package com.belvevia.android.activity

import app.ads.callback.AdListener2
import lib.android.ads.mgr.AdManager
import lib.android.ads.mgr.AdSourceBase

/**
 * Shows a home banner or native ad in its container once it has loaded; a container whose tag is
 * set already shows one.
 */
class HomeAdListener(private val activity: HomeActivity) : AdListener2 {
    override fun onEvent(scene: String) {
        val ads = AdManager.getInstance()
        val banner = activity.binding.bannerContainer
        val native = activity.binding.adContainer
        if (scene == "ad_scene_home_banner" && banner.tag == null) {
            ads.showBanner(activity, AdSourceBase.getPriorityList2(scene), scene, 0, banner, CloneTagCallback(activity))
        } else if (scene == "ad_scene_home_native" && native.tag == null) {
            ads.showNative(activity, AdSourceBase.getPriorityList2(scene), scene, 0, native, SettingTagCallback(activity))
        }
    }
}
