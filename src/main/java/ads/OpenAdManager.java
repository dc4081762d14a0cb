/*
 * Serves only insert ads under platform id "1001_open", whose SDK readiness comes from adMobReady,
 * and creates AdOpenManager items for them. Banner and native are switched off: the enable checks
 * return false and the loads fail the callback immediately. Because the inherited show methods
 * consult these checks, banner and native shows never reach an item.
 */
package ads;

import android.content.Context;

import app.ads.callback.AdCallback;
import app.ads.config.AdConfigTypes;

import lib.android.ads.aditem.AdOpenManager;
import lib.android.ads.aditem.BaseAdItem;

public class OpenAdManager extends BaseAdManager {
    @Override
    public final String getPlatformId() {
        return "1001_open";
    }

    /**
     * Only the four insert scenes are registered, so banner and native scenes resolve to null when
     * no id is passed.
     */
    public OpenAdManager() {
        this.sceneIdMap.put("ad_scene_home_insert", "");
        this.sceneIdMap.put("ad_scene_resume_insert", "");
        this.sceneIdMap.put("ad_scene_vapp_insert", "");
        this.sceneIdMap.put("ad_scene_shortcut_insert", "");
    }

    @Override
    public final BaseAdItem getOrCreateAdItem(AdConfigTypes.AdFormat adFormat, String str, String adID) {
        BaseAdItem baseAdItem = this.adItemCache.get(adID);
        if (baseAdItem == null) {
            AdOpenManager adOpenManager = new AdOpenManager(adFormat, adID, str);
            this.adItemCache.put(adID, adOpenManager);
            return adOpenManager;
        }
        return baseAdItem;
    }

    @Override
    public final boolean isBannerEnabled(String str, String adId) {
        return false;
    }

    @Override
    public final boolean isNativeEnabled(String str, String adId) {
        return false;
    }

    @Override
    public final void loadBannerAd(Context context, String str, String adID, AdCallback adCallback) {
        lib.android.ads.mgr.AdManager.notifyFailed(adCallback);
    }

    @Override
    public final void loadNativeAd(Context context, String str, String adID, AdCallback adCallback) {
        lib.android.ads.mgr.AdManager.notifyFailed(adCallback);
    }
}
