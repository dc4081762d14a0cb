/*
 * Holds one lazily created wrapper around the Firebase Remote Config instance and limits how often
 * fetches run. Creating it initializes FirebaseApp and sets the minimum fetch interval from the
 * stored data_cache_time. fetchConfig returns early while the time since
 * AppConfigStore.lastFetchTime is under fetchIntervalSeconds. Otherwise it starts fetchAndActivate
 * and hands the result to RemoteConfigListener. getConfigString reads a string value and gives an
 * empty string when there is no manager.
 */
package app.agreement

import app.prefs.Prefs
import com.bradaria.android.utils.log.AppLogger
import com.belvevia.android.VmApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import config.AppConfigStore
import java.util.concurrent.TimeUnit

class RemoteConfigManager private constructor() {
    val remoteConfig: FirebaseRemoteConfig

    init {
        val instance = VmApplication.instance
        FirebaseApp.initializeApp(instance)
        val defaultDataCacheTime = 60L // 默认为60s
        // This is the data_cache_time saved from the last whole_config (at least 60 s), or 60 s before any fetch.
        val dataCacheTime = Prefs.getLong2("data_cache_time", defaultDataCacheTime).coerceAtLeast(defaultDataCacheTime)
        AppConfigStore.fetchIntervalSeconds = dataCacheTime
        AppLogger.debugArgs(
            TAG, "setMinimumFetchIntervalInSeconds: $dataCacheTime")
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings
            .Builder().setMinimumFetchIntervalInSeconds(dataCacheTime).build()
        // The interval given to Firebase is fixed here. RemoteConfigListener later changes only
        // AppConfigStore.fetchIntervalSeconds, which fetchConfig uses for its own check.
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    companion object RemoteConfigHelper {
        private val TAG: String = "TAG_RemoteConfigMgr"

        @Volatile
        private var instance: RemoteConfigManager? = null

        fun getConfigString(key: String): String {
            val remoteConfig: FirebaseRemoteConfig? = getInstance2()?.remoteConfig
            return (
                remoteConfig?.getString(
                    key
                ).takeIf {
                    it != null
                } ?: "")
        }

        fun fetchConfig(callback: (Boolean) -> Unit) {
            val prevLastFetchTime = AppConfigStore.lastFetchTime
            // Is the interval of obtaining remote server policy still valid?
            val currIntervalMillis = TimeUnit.SECONDS.toMillis(
                AppConfigStore.fetchIntervalSeconds
            )
            // abs counts the distance in either direction. With a 60 s interval, a call 30 s after
            // the last fetch returns early and one 90 s after proceeds.
            val isInCacheTime = Math.abs(System.currentTimeMillis() - prevLastFetchTime) < currIntervalMillis
            if (isInCacheTime) {
                AppLogger.debugArgs(TAG, "In remote config fetch interval, abort fetch operation")
                // The callback is not invoked on this early return.
                return
            }
            getInstance2()?.let { instance ->
                instance.remoteConfig.fetchAndActivate()?.let { task ->
                    task.addOnCompleteListener(
                        RemoteConfigListener(
                            callback
                        )
                    )
                }
            }
        }

        fun getInstance2(): RemoteConfigManager? {
            if (instance == null) {
                synchronized(RemoteConfigManager::class.java) {
                    if (instance == null) {
                        instance = RemoteConfigManager()
                    }
                }
            }
            return instance
        }
    }
}
