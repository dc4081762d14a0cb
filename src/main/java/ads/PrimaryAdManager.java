/*
 * Binds the shared flow to platform id "1001", which reads adMobReady for SDK readiness. It
 * creates AdMobManager items, one per ad id in adItemCache.
 */
package ads;

import app.ads.config.AdConfigTypes;

import lib.android.ads.aditem.AdMobManager;
import lib.android.ads.aditem.BaseAdItem;

public class PrimaryAdManager extends BaseAdManager {
    @Override
    public final String getPlatformId() {
        return "1001";
    }

    /**
     * Registers the banner scene, the native scene and the four insert scenes, so every format can
     * resolve a default id through getAdId.
     */
    public PrimaryAdManager() {
        this.sceneIdMap.put("ad_scene_home_banner", "");
        this.sceneIdMap.put("ad_scene_home_native", "");
        this.sceneIdMap.put("ad_scene_home_insert", "");
        this.sceneIdMap.put("ad_scene_resume_insert", "");
        this.sceneIdMap.put("ad_scene_vapp_insert", "");
        this.sceneIdMap.put("ad_scene_shortcut_insert", "");
    }

    @Override
    public final BaseAdItem getOrCreateAdItem(AdConfigTypes.AdFormat adFormat, String str, String adID) {
        BaseAdItem baseAdItem = this.adItemCache.get(adID);
        if (baseAdItem == null) {
            AdMobManager adMobManager = new AdMobManager(adFormat, adID, str);
            this.adItemCache.put(adID, adMobManager);
            return adMobManager;
        }
        return baseAdItem;
    }
}
