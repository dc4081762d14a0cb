/*
 * Implements the shared load, readiness and show flow that every platform subclass inherits,
 * leaving the platform id and item creation to the subclasses. Each call first resolves the ad id
 * through getAdId, falling back to the sceneIdMap entry when the caller passes none. It then
 * fetches the cached item with getOrCreateAdItem and delegates to it. Loads fail the callback
 * through the shared manager's notifyFailed when the platform SDK is not ready or the id is empty,
 * and insert calls also stop while AdGate's global interval is active. Show methods repeat the
 * readiness check, so they do nothing when no ad is ready.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import app.ads.callback.AdCallback;
import app.ads.config.AdConfigTypes;

import com.bradaria.android.utils.AppContext;
import com.bradaria.android.utils.log.AppLogger;
import com.belvevia.android.activity.CloneTagCallback;
import com.belvevia.android.activity.HomeActivity;
import com.belvevia.android.activity.SettingTagCallback;
import com.belvevia.android.activity.ShortcutHandleCallback;

import java.util.HashMap;

import lib.android.ads.activity.InsertAdHandlerActivity;
import lib.android.ads.aditem.BaseAdItem;
import lib.android.ads.mgr.AdGate;
import lib.android.ads.mgr.AdSourceBase;

public abstract class BaseAdManager extends AdManager {
    /**
     * Maps a scene name to its default ad id. Each subclass constructor fills it, and getAdId
     * reads it only when a caller passes no id.
     */
    public final HashMap<String, String> sceneIdMap = new HashMap<>();

    public abstract String getPlatformId();

    /**
     * An explicit id wins and a null or empty one falls back to the map. For example,
     * getAdId("ad_scene_home_insert", "x1") gives "x1", while a null second argument gives the
     * map's value, or null for a scene that is not in the map.
     */
    public final String getAdId(String scene, String adId) {
        return TextUtils.isEmpty(adId) ? this.sceneIdMap.get(scene) : adId;
    }

    public final boolean isSdkInitialized() {
        // obtains the shared manager before reading the SDK flags
        lib.android.ads.mgr.AdManager.getInstance();
        // "1001" and "1001_open" read adMobReady and "1002" reads applovinReady; any other
        // platform id is never treated as initialized.
        String platformId = getPlatformId();
        return TextUtils.equals(platformId, "1001") || TextUtils.equals(platformId, "1001_open") ? AdSourceBase.adMobReady.get() : TextUtils.equals(platformId, "1002") && AdSourceBase.applovinReady.get();
    }

    @Override
    public final BaseAdItem getRealAdItem2(AdConfigTypes.AdFormat adFormat, String str, String adID) {
        String adId = getAdId(str, adID);
        AppLogger.debug("AdManager", "getRealAdItem(" + adFormat.name() + "," + str + "," + adId);
        // TextUtils.isEmpty treats null and empty alike, so an unresolved id returns null here
        // instead of creating an item.
        if (!TextUtils.isEmpty(adId)) {
            return getOrCreateAdItem(adFormat, str, adId);
        }
        return null;
    }

    @Override
    public void loadInsertAd(Context context, String scene, String adID, AdCallback adCallback) {
        // The global interval check comes first, so while it is active the callback fails even if
        // the SDK is ready and an id exists.
        if (AdGate.isGlobalInsertIntervalActive()) {
            AppLogger.debug("AdManager", getPlatformId() + " " + scene + " in Global interval");
            lib.android.ads.mgr.AdManager.notifyFailed(adCallback);
        } else if (!isSdkInitialized()) {
            lib.android.ads.mgr.AdManager.notifyFailed(adCallback);
            AppLogger.debug("AdManager", "sdk not init");
        } else {
            String adId = getAdId(scene, adID);
            if (TextUtils.isEmpty(adId)) {
                lib.android.ads.mgr.AdManager.notifyFailed(adCallback);
                AppLogger.debug("AdManager", "ad id is empty，not load ad：" + scene);
                return;
            }
            // Insert items load through initAd, native through cacheAd and banner through
            // requestAd, and each one is handed the caller's callback.
            getOrCreateAdItem(AdConfigTypes.AdFormat.INSERT, scene, adId).initAd(context, adCallback);
        }
    }

    @Override
    public void loadNativeAd(Context context, String scene, String adID, AdCallback adCallback) {
        // Native and banner loads skip the global interval check that inserts use. Only SDK
        // readiness and the id gate them.
        if (!isSdkInitialized()) {
            lib.android.ads.mgr.AdManager.notifyFailed(adCallback);
            return;
        }
        String adId = getAdId(scene, adID);
        if (TextUtils.isEmpty(adId)) {
            lib.android.ads.mgr.AdManager.notifyFailed(adCallback);
            AppLogger.debug("AdManager", "ad id is empty，not load：" + scene);
            return;
        }
        getOrCreateAdItem(AdConfigTypes.AdFormat.NATIVE, scene, adId).cacheAd(context, adCallback);
    }

    @Override
    public void loadBannerAd(Context context, String scene, String adID, AdCallback adCallback) {
        if (!isSdkInitialized()) {
            lib.android.ads.mgr.AdManager.notifyFailed(adCallback);
            return;
        }
        String adId = getAdId(scene, adID);
        if (TextUtils.isEmpty(adId)) {
            lib.android.ads.mgr.AdManager.notifyFailed(adCallback);
            AppLogger.debug("AdManager", "ad id is empty，not load：" + scene);
            return;
        }
        getOrCreateAdItem(AdConfigTypes.AdFormat.BANNER, scene, adId).requestAd(context, adCallback);
    }

    @Override
    public final boolean isInsertEnabled(String scene, String adID) {
        // This is the same interval gate as in loadInsertAd, so an insert is never reported ready
        // during the interval.
        if (AdGate.isGlobalInsertIntervalActive()) {
            AppLogger.debug("AdManager", getPlatformId() + " " + scene + " in Global interval");
            return false;
        }
        String adId = getAdId(scene, adID);
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        // True only when the cached item reports isInsertReady; an item that is still loading does not
        // count.
        if (getOrCreateAdItem(AdConfigTypes.AdFormat.INSERT, scene, adId).isInsertReady()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isNativeEnabled(String scene, String adId2) {
        // A readiness query creates and caches an item for the id if none exists yet, and the same
        // holds in the insert and banner checks.
        String adID = getAdId(scene, adId2);
        if (TextUtils.isEmpty(adID)) {
            return false;
        }
        // Native counts as enabled while the item reports isNativeReady.
        return getOrCreateAdItem(AdConfigTypes.AdFormat.NATIVE, scene, adID).isNativeReady();
    }

    @Override
    public boolean isBannerEnabled(String scene, String adId2) {
        String adID = getAdId(scene, adId2);
        if (TextUtils.isEmpty(adID)) {
            return false;
        }
        return getOrCreateAdItem(AdConfigTypes.AdFormat.BANNER, scene, adID).isBannerReady();
    }

    @Override
    public final void showNativeAd(HomeActivity returnHomeActivity, String str, String adID, FrameLayout frameLayout, SettingTagCallback settingTagCallback) {
        // This goes through isNativeEnabled, which subclasses may override. A subclass that
        // returns false therefore blocks the show here, even though this method is final.
        if (!isNativeEnabled(str, adID)) {
            AppLogger.debug("AdManager", androidx.activity.a_2.i("Native not Enable，not show：", str));
            return;
        }
        // The id is resolved a second time, and the item comes back from the cache that the
        // readiness check filled.
        getOrCreateAdItem(AdConfigTypes.AdFormat.NATIVE, str, getAdId(str, adID)).showNativeAd(returnHomeActivity, frameLayout, str, settingTagCallback);
    }

    @Override
    public final void showInsertAd(Context context, String str, String adID, ShortcutHandleCallback shortcutHandleCallback) {
        if (!isInsertEnabled(str, adID)) {
            AppLogger.debug("AdManager", "insert unEnable，not show：".concat(str));
            return;
        }
        String adId = getAdId(str, adID);
        // Resume and shortcut inserts are shown through InsertAdHandlerActivity, started from the
        // application context with the scene, resolved id and platform id as extras. Every other
        // scene shows directly in the given context with the callback.
        if (!TextUtils.equals("ad_scene_resume_insert", str) && !TextUtils.equals("ad_scene_shortcut_insert", str)) {
            getOrCreateAdItem(AdConfigTypes.AdFormat.INSERT, str, adId).showInsertAd(context, str, shortcutHandleCallback);
            return;
        }
        String platformId = getPlatformId();
        int i = InsertAdHandlerActivity.MODE_DEFAULT;
        Intent intent = new Intent(AppContext.context, InsertAdHandlerActivity.class);
        intent.putExtra("key_insert_scene", str);
        intent.putExtra("key_insert_id", adId);
        intent.putExtra("key_insert_source", platformId);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is required when starting an activity
        // from a non-Activity context such as the application context.
        intent.setFlags(268435456);
        AppContext.context.startActivity(intent);
    }

    @Override
    public final void showBanner(HomeActivity returnHomeActivity, String str, String adID, FrameLayout frameLayout, CloneTagCallback cloneTagCallback) {
        if (!isBannerEnabled(str, adID)) {
            AppLogger.debug("AdManager", androidx.activity.a_2.i("Banner不可用，不去显示：", str));
            return;
        }
        getOrCreateAdItem(AdConfigTypes.AdFormat.BANNER, str, getAdId(str, adID)).showBannerAd(returnHomeActivity, frameLayout, cloneTagCallback);
    }
}
