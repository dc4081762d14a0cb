/*
 * Turns a placement's stored JSON into an AdConfig and falls back to AdConfig.createDefault
 * whenever no usable config is found.
 */
package app.ads.config;

import android.text.TextUtils;

import com.bradaria.android.utils.GsonUtils;
import com.bradaria.android.utils.log.AppLogger;

import app.prefs.Prefs;

public class AdConfigLoader {

    public static AdConfig getConfig(String spaceKey) {
        String json = Prefs.getString2("key_ad_config_prefix_" + spaceKey, "ads_cloud_config_sp.cfg");
        // A null or empty string skips parsing.
        if (TextUtils.isEmpty(json)) {
            return AdConfig.createDefault();
        }
        AdConfig config = null;
        try {
            // Keys missing from the JSON keep their field defaults, so an absent ad_priority
            // leaves adPriority null, unlike createDefault.
            config = GsonUtils.gson.fromJson(json, AdConfig.class);
        } catch (Exception e) {
            AppLogger.debug("GsonUtils", e.getMessage());
        }
        // A parse exception, which is only logged, or a null result both end here with the
        // default.
        return config != null ? config : AdConfig.createDefault();
    }
}
