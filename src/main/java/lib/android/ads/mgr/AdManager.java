/*
 * Runs as one shared manager that registers three ad platforms under source ids, starts the
 * AppLovin and AdMob SDKs once, and offers load and show entry points that first gate a scene
 * through AdGate and then walk its priority list. Load entries hand the list to the inherited
 * loadBanner, loadInsert or loadNative at index 0. The fixed-scene home entries attach a callback
 * that notifies registered listeners on success. showInterstitial adds a global and a per-scene
 * interval check before the inherited showInsert walk, and onSdkReady reaches the ready listener
 * only once both readiness flags are true.
 */
package lib.android.ads.mgr;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.belvevia.android.activity.ShortcutHandleCallback;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ads.BaseAdManager;
import ads.MaxAdManager;
import ads.OpenAdManager;
import ads.PrimaryAdManager;
import app.ads.callback.AdCallback;
import app.ads.callback.AdReadyListener;
import app.ads.config.AdConfig;
import app.ads.config.AdConfigLoader;
import app.ads.config.AdConfigTypes;
import app.ads.config.AdPriorityItem;
import app.prefs.Prefs;
import com.bradaria.android.utils.log.AppLogger;
import lib.android.ads.aditem.BaseAdItem;

/**
 * 广告管理器（单例）
 *
 * 核心功能：
 * 1. 初始化 AppLovin/AdMob 双 SDK，双端就绪后通过 AdReadyListener 通知
 * 2. 首页横幅/原生广告加载入口、插屏加载入口与插屏展示入口（含准入检查）
 *
 * 优先级机制：
 *   广告按云控配置的优先级列表递归尝试加载/展示，
 *   某一源失败时自动降级到下一优先级，全部失败后回调 onFailure。
 */

public class AdManager extends AdSourceBase {

    public static boolean globalFlag;

    // ===== 单例 =====

    /** volatile 保证双重检查单例的可见性 */
    public static volatile AdManager instance;

    /** Registers the ad platforms under the source ids the scene configs name. */
    public AdManager() {
        // Keys must match the source values in the scene configs; a priority entry whose source
        // has no key here is skipped by every load and show walk.
        adSources.put("1001", new PrimaryAdManager());
        adSources.put("1002", new MaxAdManager());
        adSources.put("1001_open", new OpenAdManager());
    }

    /**
     * Double-checked locking: the outer test avoids locking once the manager exists, and the inner
     * test stops two threads that both saw null from building two managers, each with its own
     * platform instances.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /** 失败回调：callback 非空时转发 {@link AdCallback#onFailure()} */
    public static void notifyFailed(AdCallback callback) {
        // A null callback is accepted, so callers that don't need the outcome can pass null.
        if (callback != null) {
            callback.onFailure();
        }
    }

    /** 成功回调：callback 非空时转发 {@link AdCallback#onSuccess()} */
    public static void notifySuccess(AdCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    // ===== 就绪等待回调 =====

    /** 广告 SDK 双端就绪回调 */
    public AdReadyListener listener;
    public int pendingCount = 0;

    /** SDK 就绪钩子：双端就绪且注册了 listener 时回调 onReady。 */
    @Override
    public final void onSdkReady() {
        // Both flags are static and shared, so a call that arrives while either SDK is still
        // initializing does nothing.
        if (applovinReady.get() && adMobReady.get() && listener != null) {
            listener.onReady();
        }
    }

    /** 按优先级为场景创建广告项；横幅与原生广告会立即加载。 */
    public final void preloadAds(Context context, String scene, AdConfigTypes.AdFormat adFormat) {
        // Every entry is visited rather than stopping at the first, so each configured source gets
        // its own ad item for this scene.
        ArrayList<AdPriorityItem> priorityList = getPriorityList2(scene);
        for (AdPriorityItem item : priorityList) {
            BaseAdManager adManager = (BaseAdManager) adSources.get(item.source);
            if (adManager == null) {
                continue;
            }
            String adId = adManager.getAdId(scene, item.adId);
            // An entry whose resolved id is empty is logged and skipped, and the remaining entries
            // are still processed.
            if (TextUtils.isEmpty(adId)) {
                AppLogger.errorArgs("AdManager", scene.concat(" Ad Id is null or empty, Please check it!"));
                continue;
            }
            BaseAdItem adItem = adManager.getOrCreateAdItem(adFormat, scene, adId);
            // Other formats only get their item created here and are not loaded by this method.
            if (adFormat == AdConfigTypes.AdFormat.BANNER || adFormat == AdConfigTypes.AdFormat.NATIVE) {
                adItem.loadAd2(context, scene);
            }
        }
    }

    // ===== SDK初始化 =====

    /** 初始化 AppLovin + AdMob 双 SDK（仅首次执行）。 */
    public final void initSdks(Context context) {
        // initStarted is static and is set before either SDK call, so a repeat call made while
        // initialization is still running returns early.
        if (initStarted) {
            return;
        }
        initStarted = true;

        AppLogger.debugArgs("AdManager", "----------Applovin SDK init----------");
        AppLovinSdk appLovin = AppLovinSdk.getInstance(context);
        appLovin.setMediationProvider("max");
        AppLovinSdk.initializeSdk(context, new androidx.constraintlayout.core.state.a_2(this, 26));

        AppLogger.debugArgs("AdManager", "--------ADMOB SDK init-------");
        // AdMobInitListener sets adMobReady and then calls onSdkReady on this manager.
        MobileAds.initialize(context, new AdMobInitListener(this));
    }

    /**
     * 加载首页横幅广告
     * Scene: 首页Banner广告准备
     * Detail: 根据场景配置预加载首页Banner广告，无展示
     *
     * @param context 上下文
     */
    public final void loadHomeBanner(Context context) {
        // Checks run in order: the global new-user window, the scene's isShow switch, and then the
        // scene's own avoid window; the first one that fails logs a reason and blocks.
        if (!AdGate.isSceneAllowed("ad_scene_home_banner")) {
            return;
        }
        ArrayList<AdPriorityItem> priorityList = getPriorityList2("ad_scene_home_banner");
        // If any source in the walk loads, listeners are notified for the home banner scene; if
        // every source fails, the walk ends without further action.
        HomeBannerCallback callback = new HomeBannerCallback(this);  //用于接口回调
        loadBanner(context, priorityList, "ad_scene_home_banner", 0, callback);
    }

    /**
     * 加载插屏广告
     * Scene: 插屏广告准备
     * Detail: 根据场景配置预加载插屏广告，无展示
     *
     * @param context 上下文
     * @param scene 广告位
     */
    public final void loadInterstitial(Context context, String scene, AdCallback callback) {
        // When the gate blocks, this returns without calling callback at all. Otherwise the
        // callback gets onSuccess from the first source that loads, or onFailure once the list is
        // exhausted.
        if (!AdGate.isSceneEnabled(scene)) {
            return;
        }
        ArrayList<AdPriorityItem> priorityList = getPriorityList2(scene);
        loadInsert(context, priorityList, scene, 0, callback);
    }


    /**
     * 加载首页原生广告
     * Scene: 首页Native广告准备
     * Detail: 根据场景配置预加载首页Native广告，无展示
     *
     * @param context 上下文
     */
    public final void loadHomeNative(Context context) {
        if (!AdGate.isSceneAllowed("ad_scene_home_native")) {
            return;
        }
        ArrayList<AdPriorityItem> priorityList = getPriorityList2("ad_scene_home_native");
        HomeNativeCallback callback = new HomeNativeCallback(this);
        loadNative(context, priorityList, "ad_scene_home_native", 0, callback);
    }

    /**
     * 显示插屏广告
     * Detail: 依次校验场景开启、全局时间间隔、自身广告间隔后展示插屏广告
     *
     * @param context 上下文
     * @param scene 广告位
     * @param callback 插屏展示关闭回调
     */
    public final boolean showInterstitial(Context context, String scene, ShortcutHandleCallback callback) {
        boolean canShow = false;
        // Checks run in order, and any failure leaves canShow false: the scene gate first, then
        // the global interstitial interval, then this scene's own interval.
        if (AdGate.isSceneEnabled(scene)) {
            // 全局插屏展示间隔管控
            if (AdGate.isGlobalInsertIntervalActive()) {
                AdGate.logBlocked(scene, "在全局时间展示间隔内");
            } else {
                AdConfig config = AdConfigLoader.getConfig(scene);
                // A missing last-show key reads as 0, so the difference is the full current time
                // and a first show is never blocked. Example: with showInterval 30 and the last
                // show 20000 ms ago, 20000 < 30000 blocks the show; at 31000 ms it passes.
                long timeDiffSelf = System.currentTimeMillis()
                        - Prefs.getLong2(scene.concat("_last_ad_show_suffix"), 0L);  //上次广告展示时间
                if (timeDiffSelf < TimeUnit.SECONDS.toMillis(config.showInterval)) {
                    AdGate.logBlocked(scene, "自身广告显示间隔内");
                } else {
                    canShow = true;
                }
            }
        }
        if (!canShow) {
            return false;
        }
        // Returns true as soon as one source is ready and is asked to show, or false if every
        // entry is skipped.
        ArrayList<AdPriorityItem> priorityList = getPriorityList2(scene);
        return showInsert(context, priorityList, scene, 0, callback);
    }


}
