/*
 * Binds the shared flow to platform id "1002", whose SDK readiness the base class reads from
 * applovinReady, and creates MaxAdItem objects. Insert preloading adds a guard: the context must
 * be an Activity that is neither finishing nor destroyed. Otherwise the callback fails at once and
 * the base checks never run.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import app.ads.callback.AdCallback;
import app.ads.config.AdConfigTypes;

import com.bradaria.android.utils.log.AppLogger;

import lib.android.ads.aditem.BaseAdItem;
import lib.android.ads.aditem.MaxAdItem;

public class MaxAdManager extends BaseAdManager {
    @Override
    public final String getPlatformId() {
        return "1002";
    }

    /**
     * Registers all six scenes, covering banner, native and four insert scenes, so getAdId can
     * resolve a default id for each format.
     */
    public MaxAdManager() {
        this.sceneIdMap.put("ad_scene_home_banner", "");
        this.sceneIdMap.put("ad_scene_home_native", "");
        this.sceneIdMap.put("ad_scene_home_insert", "");
        this.sceneIdMap.put("ad_scene_resume_insert", "");
        this.sceneIdMap.put("ad_scene_vapp_insert", "");
        this.sceneIdMap.put("ad_scene_shortcut_insert", "");
    }

    @Override
    public final BaseAdItem getOrCreateAdItem(AdConfigTypes.AdFormat adFormat, String str, String adID) {
        // The first call for an id builds the item with that call's format and scene. Later calls
        // get the same item back, whatever format they pass.
        BaseAdItem baseAdItem = this.adItemCache.get(adID);
        if (baseAdItem == null) {
            MaxAdItem maxAdItem = new MaxAdItem(adFormat, adID, str);
            this.adItemCache.put(adID, maxAdItem);
            return maxAdItem;
        }
        return baseAdItem;
    }

    @Override
    public final void loadInsertAd(Context context, String str, String adID, AdCallback adCallback) {
        if (!(context instanceof Activity)) {
            AppLogger.error("AdManager", androidx.activity.a_2.i("Max preload Insert ad context is not activity", str));
            lib.android.ads.mgr.AdManager.notifyFailed(adCallback);
        } else if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            AppLogger.error("AdManager", "Max preload Insert ad activity is destroyed");
            lib.android.ads.mgr.AdManager.notifyFailed(adCallback);
        } else {
            super.loadInsertAd(context, str, adID, adCallback);
        }
    }
}
