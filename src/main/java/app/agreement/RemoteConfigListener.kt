/*
 * Handles completion of the fetchAndActivate task started by RemoteConfigManager.fetchConfig. On
 * success it copies every ad_ value into the ads_cloud_config_sp.cfg file, records the fetch time
 * and calls the callback with the task result. It then parses whole_config into separate Prefs
 * entries. Because the callback runs before whole_config is parsed, code inside it still sees the
 * previous interval, flags and timeouts. On failure it only calls the callback with false.
 */
package app.agreement

import app.prefs.Prefs
import com.bradaria.android.utils.log.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import config.AppConfigStore
import org.json.JSONObject

/**
 * Stores the remote config values after a fetch and reports the result to the callback.
 */
class RemoteConfigListener(private val callback: (Boolean) -> Unit) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            // True when this call activated newly fetched values, and false when the fetched
            // values were already active.
            val updated = task.getResult()
            AppLogger.debugArgs(TAG, "Config params updated: $updated")
            val helper: RemoteConfigManager? = RemoteConfigManager.RemoteConfigHelper.getInstance2()
            val allCloudConfigMap: Map<String, FirebaseRemoteConfigValue>? =
                helper?.remoteConfig?.all
            val safeCloudConfigMap: Map<String, FirebaseRemoteConfigValue> =
                if ((allCloudConfigMap != null)) allCloudConfigMap else emptyMap()
            val keys: Set<String> = safeCloudConfigMap.keys
            for (key in keys) {
                val value = safeCloudConfigMap.get(key)
                if (value != null) {
                    AppLogger.debugArgs(TAG, "$key: ${value.asString()}")
                    // Each ad_ key is stored under key_ad_config_prefix_ plus the full key, so
                    // ad_splash becomes key_ad_config_prefix_ad_splash.
                    if (key.startsWith("ad_")) {
                        //保存广告配置, 现在每个广告分别保存一个整体配置，前缀为ad_
                        val json: String? = value.asString()
                        try {
                            if (json != null) {
                                Prefs.putStringInFile(
                                    "key_ad_config_prefix_" + key, json, "ads_cloud_config_sp.cfg"
                                )
                                AppLogger.debugArgs("AdManager", key + "云控配置:", json)
                            } else {
                                AppLogger.errorArgs("AdManager", "save ad config is null", key)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Set before the callback, and fetchConfig compares against it to skip fetches inside
            // the interval.
            AppConfigStore.lastFetchTime = System.currentTimeMillis()

            callback.invoke(updated)

            try {
                // 响应时间缓存策略字段
                val cloudConfigInfo = RemoteConfigManager.RemoteConfigHelper.getConfigString("whole_config")
                // An empty whole_config parses as {}, so every opt call below returns its default.
                // Invalid JSON throws and skips all the saves below.
                val json = JSONObject(if ((cloudConfigInfo.isEmpty())) "{}" else cloudConfigInfo)
                // optInt gives 0 when data_cache_time is absent, which the line below raises to 60
                // s in memory.
                val datacacheTime: Long = json.optInt("data_cache_time").toLong()
                val defaultBaseServiceType = 0
                val managerBaseServiceType =
                    json.optInt("base_service_type", defaultBaseServiceType)

                val defaultSplashTimeout = 5
                val splashTimeout = json.optInt("splash_ad_load_time", defaultSplashTimeout)

                val defaultAdGlobalInterval = 0L
                val adGlobalInterval = json.optLong("ad_global_interval", defaultAdGlobalInterval)
                val defaultAdGlobalAvoidTime = 10L
                val adGlobalAvoidTime = json.optLong("ad_global_avoid_time", defaultAdGlobalAvoidTime)

                // The in-memory interval is never below 60 s: 30 becomes 60 and 300 stays 300. The
                // stored value is the raw one; startup raises it to 60 s the same way.
                AppConfigStore.fetchIntervalSeconds = if ((datacacheTime >= 60L)) datacacheTime else 60L
                // Each value is saved even when it is the default, so a later whole_config that
                // lacks a key resets that entry to its default.
                Prefs.putLong2(datacacheTime, "data_cache_time")
                Prefs.putInt2(splashTimeout, "splash_ad_load_time")
                Prefs.putInt2(managerBaseServiceType, "base_service_type")
                Prefs.putLong2(adGlobalInterval, "ad_global_interval")
                Prefs.putLong2(adGlobalAvoidTime, "ad_global_avoid_time")
                val isWhatWebEnable = json.optBoolean("whats_web_enable", false)
                Prefs.putBoolean2("key_whats_web_enable", isWhatWebEnable)
                val checkSecureFlagEnabled = json.optBoolean("check_secure_flag", false)
                // This flag turns on the secure-env check in PackageChecker.isPackageAllowed and
                // turns off the whitelist pre-install in InstallHelper.checkInstallAllowed.
                Prefs.putBoolean2("key_check_secure_flag", checkSecureFlagEnabled)
                val guideHoldIntervalHour =
                    json.optInt("web_guide_vapp_interval_hour", 24) // 默认24小时
                Prefs.putInt2(guideHoldIntervalHour, "web_guide_vapp_interval_hour")
            } catch (e: Exception) {
                AppLogger.error(TAG, e)
            }
        } else {
            callback.invoke(false)
            AppLogger.debugArgs(TAG, "Config params updated failed")
        }
    }

    companion object {
        private val TAG: String = "TAG_RemoteConfigMgr"
    }
}
