/*
 * Handles the remote config fetch result for HomeActivity; on failure it does nothing.
 */
package com.belvevia.android.activity

import app.agreement.RemoteConfigManager.RemoteConfigHelper
import org.json.JSONObject

/**
 * RemoteConfig回调
 */
internal class WhatsWebConfigCallback(private val activity: HomeActivity) : (Boolean) -> Unit {
        override fun invoke(isSuccess: Boolean) {
                if (isSuccess) {
                        activity.viewModel.onConfigFetched()
                        var config = RemoteConfigHelper.getConfigString("whatsweb_config")
                        // An empty whatsweb_config string becomes "{}" so downloadHigh gets an
                        // empty object, but text that is not valid JSON makes JSONObject throw
                        // JSONException.
                        val jsonObject = JSONObject(config.ifEmpty { "{}" })
                        activity.viewModel2.downloadHigh(jsonObject)
                }
        }
}
