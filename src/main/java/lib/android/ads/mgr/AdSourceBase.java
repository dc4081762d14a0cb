/*
 * Holds the state shared by the ad manager and the priority fallback walks it uses. Two static
 * AtomicBooleans record readiness for each SDK, adSources maps a config source id to a platform
 * manager, and listeners receive scene events on the UI thread. Each load method takes an index
 * into a scene's priority list and hands that entry's platform a per-step callback, which calls
 * the same method again with index + 1 on failure. The load walk is therefore asynchronous and
 * ends at the first success or once the index passes the end of the list. Show methods walk
 * synchronously, skip sources that are absent or not ready, and return whether one was asked to
 * show.
 */
package lib.android.ads.mgr;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import com.bradaria.android.utils.GsonUtils;
import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;
import com.belvevia.android.activity.CloneTagCallback;
import com.belvevia.android.activity.HomeActivity;
import com.belvevia.android.activity.SettingTagCallback;
import com.belvevia.android.activity.ShortcutHandleCallback;

import ads.BaseAdManager;
import app.ads.callback.AdCallback;
import app.ads.callback.AdListener2;
import app.ads.config.AdConfigLoader;
import app.ads.config.AdConfigTypes;
import app.ads.config.AdPriorityItem;
import lib.android.ads.aditem.BaseAdItem;

/**
 * 广告功能基类：双 SDK 就绪状态、监听者列表、广告源映射与优先级调度。
 * <p>
 * 由 {@link AdManager} 继承（单例）：
 * <ul>
 *   <li>本类：持有双 SDK 就绪标志、监听者列表、广告源映射、优先级列表构建、
 *       各源加载/展示递归降级框架（loadXxx / showXxx）；</li>
 *   <li>{@link AdManager}：单例、SDK 双端初始化、就绪判定、首页广告加载入口 +
 *       插屏展示入口；</li>
 *   <li>{@link AdGate}：准入检查。</li>
 * </ul>
 */
public class AdSourceBase {

    // ===== 共享 SDK 就绪状态 =====

    /** AppLovin SDK 初始化完成标记。 */
    public static final AtomicBoolean applovinReady = new AtomicBoolean(false);
    /** AdMob SDK 初始化完成标记。 */
    public static final AtomicBoolean adMobReady = new AtomicBoolean(false);

    /** 初始化守卫：置 true 后不再重复初始化。 */
    public static boolean initStarted;

    // ===== 广告 Source 聚合 =====

    /** 注册的广告监听者列表（支持并发读写） */
    public final CopyOnWriteArrayList<AdListener2> listeners = new CopyOnWriteArrayList<>();
    /** 广告源到广告管理实例的映射表 */
    public final HashMap adSources = new HashMap<>();


    /**
     * 通知所有注册的监听者处理指定场景的事件。
     *
     * @param scene 场景标识
     */
    public final void notifyListeners(String scene) {
        // 监听者列表非空才触发，经 MainThread 派发给每个监听者
        if (!listeners.isEmpty()) {
            // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed during
            // this loop don't disturb it.
            for (AdListener2 item : listeners) {
                // Each listener gets its own posted task, and task type 0 makes AdTaskRunner call
                // onEvent(scene) on that listener.
                MainThread.runOnUiThread(
                        // 通过 AdTaskRunner 委托执行实际的通知逻辑
                        new AdTaskRunner(item, scene, 0));
            }
        }
    }

    /**
     * SDK 就绪钩子，由 {@link AdManager} 覆写。
     */
    public void onSdkReady() {
    }

    /**
     * 获取广告优先级列表
     * Detail: 复制场景配置中的优先级列表，并以 JSON 打印
     *
     * @param scene    广告位
     */
    public static ArrayList<AdPriorityItem> getPriorityList2(String scene) {
        // Callers always get a new list to walk by index. A config with no priority list yields an
        // empty list, which every load walk treats as exhausted at index 0.
        ArrayList<AdPriorityItem> allAdList = new ArrayList<>();
        // 获取广告优先级列表
        List<AdPriorityItem> adPriority = AdConfigLoader.getConfig(scene).adPriority;
        String data;
        if (adPriority == null) {
            return allAdList;
        }
        allAdList.addAll(adPriority);
        try {
            // The JSON is built only for the debug log. If serialization fails, the message is
            // logged and null is logged in its place, and the returned list is unaffected.
            data = GsonUtils.gson.toJson(allAdList);
        } catch (Exception e) {
            AppLogger.debugArgs("GsonUtils", e.getMessage());
            data = null;
        }

        AppLogger.debugArgs( "AdManager getPriorityList()", data);
        return allAdList;
    }

    /**
     * 从广告资源信息表中加载广告
     * Detail: 按照优先级从高到低的顺序加载广告，某一源失败时降级到下一优先级。
     *
     * @param context 上下文
     * @param list    广告优先列表
     * @param scene    广告位
     * @param index   广告优先级
     * @param callback 加载结果回调
     */
    public final void loadBanner(Context context, List list, String scene, int index, AdCallback callback) {
        // Base case of the walk: a null list, or an index at or past the end (for example index 2
        // in a two-entry list), means every source has been tried, so the caller's callback gets
        // onFailure.
        if (list != null && index < list.size()) {
            AdPriorityItem item = (AdPriorityItem) list.get(index);
            // A null entry ends the whole walk with failure instead of skipping to the next index.
            if (item == null) {
                AppLogger.errorArgs( "AdManager", "recuLoadBanner get sourceAdId is null");
                AdManager.notifyFailed(callback);
                return;
            }

            BaseAdManager adManager = (BaseAdManager) this.adSources.get(item.source);
            // An unregistered source is skipped at once by recursing with index + 1.
            if (adManager == null) {
                this.loadBanner(context, list, scene, index + 1, callback);
            } else {
                // The step callback captures this index. Example with list [1002, 1001]: 1002
                // fails, its step calls loadBanner with index 1, 1001 loads, and the caller's
                // onSuccess runs.
                LoadBannerCallback result = new LoadBannerCallback(this, callback, context, list, scene, index);
                adManager.loadBannerAd(context, scene, item.adId, result);
            }
        } else {
            AppLogger.debugArgs( "AdManager", androidx.activity.a_2.z(scene, " Advertising priorities are not configured, or all priorities have been polled"));
            AdManager.notifyFailed(callback);
        }
    }

    /**
     * Same walk as loadBanner, but it goes through each platform's interstitial loader and
     * LoadInsertCallback; a null entry or an exhausted list reports onFailure.
     */
    public final void loadInsert(Context context, List list, String scene, int index, AdCallback callback) {
        if (list != null && index < list.size()) {
            AdPriorityItem item = (AdPriorityItem) list.get(index);
            if (item == null) {
                AppLogger.errorArgs( "AdManager", "recuLoadInsert get sourceAdId is null");
                AdManager.notifyFailed(callback);
                return;
            }

            BaseAdManager adManager = (BaseAdManager) this.adSources.get(item.source);
            if (adManager == null) {
                this.loadInsert(context, list, scene, index + 1, callback);
            } else {
                LoadInsertCallback result = new LoadInsertCallback(this, callback, context, list, scene, index);
                adManager.loadInsertAd(context, scene, item.adId, result);
            }
        } else {
            AppLogger.debugArgs( "AdManager", androidx.activity.a_2.z(scene, " Advertising priorities are not configured, or all priorities have been polled"));
            AdManager.notifyFailed(callback);
        }
    }

    /**
     * Same walk as loadBanner, but it goes through each platform's native loader and
     * LoadNativeCallback, with the same end cases.
     */
    public final void loadNative(Context context, List list, String scene, int index, AdCallback callback) {
        if (list != null && index < list.size()) {
            AdPriorityItem item = (AdPriorityItem) list.get(index);
            if (item == null) {
                AppLogger.errorArgs( "AdManager", "recuLoadNative get sourceAdId is null");
                AdManager.notifyFailed(callback);
                return;
            }

            BaseAdManager adManager = (BaseAdManager) this.adSources.get(item.source);
            if (adManager == null) {
                this.loadNative(context, list, scene, index + 1, callback);
            } else {
                LoadNativeCallback result = new LoadNativeCallback(this, callback, context, list, scene, index);
                adManager.loadNativeAd(context, scene, item.adId, result);
            }
        } else {
            AppLogger.debugArgs( "AdManager", androidx.activity.a_2.z(scene, " Advertising priorities are not configured, or all priorities have been polled"));
            AdManager.notifyFailed(callback);
        }
    }

    /**
     * 从广告资源信息表中展示广告
     * Detail: 按照优先级从高到低的顺序展示广告，不可展示的源跳到下一优先级。
     *
     * @param index    广告优先级
     */
    public final boolean showBanner(HomeActivity context, ArrayList list, String scene, int index, FrameLayout container, CloneTagCallback adCloseCallback) {
        // Unlike the load walks, list is read without a null check. The walk runs synchronously,
        // and the returned boolean is its result: false once the index reaches the size.
        if (index >= list.size()) {
            return false;
        } else {
            // 获取广告优先级
            AdPriorityItem item = (AdPriorityItem) list.get(index);
            if (item == null) {
                AppLogger.errorArgs( "AdManager", "recuShowBanner get sourceAdId is null");
                return false;
            } else {
                BaseAdManager adManager = (BaseAdManager) this.adSources.get(item.source);
                if (adManager == null) {
                    return this.showBanner(context, list, scene, index + 1, container, adCloseCallback);
                } else if (!adManager.isBannerEnabled(scene, item.adId)) {
                    return this.showBanner(context, list, scene, index + 1, container, adCloseCallback);
                } else {
                    // The method returns true once the platform has been asked to show; the item
                    // lookup after that only chooses which log line to write.
                    adManager.showBanner(context, scene, item.adId, container, adCloseCallback);
                    BaseAdItem adItem = adManager.getRealAdItem2(AdConfigTypes.AdFormat.BANNER, scene, item.adId);
                    if (adItem != null) {
                        AppLogger.debugArgs( "AdManager", "add shownAdList source = " + item.source, scene);
                    } else {
                        AppLogger.debugArgs( "AdManager", "add native ad to list item == null");
                    }

                    return true;
                }
            }
        }
    }

    /**
     * Works like showBanner, but for interstitials: the close callback is handed to the first
     * source that is ready.
     */
    public final boolean showInsert(Context context, ArrayList list, String scene, int index, ShortcutHandleCallback adCloseCallback) {
        if (index >= list.size()) {
            return false;
        } else {
            AdPriorityItem item = (AdPriorityItem) list.get(index);
            if (item == null) {
                AppLogger.errorArgs( "AdManager", "recuShowInsert get sourceAdId is null");
                return false;
            } else {
                BaseAdManager adManager = (BaseAdManager) this.adSources.get(item.source);
                if (adManager == null) {
                    return this.showInsert(context, list, scene, index + 1, adCloseCallback);
                } else if (!adManager.isInsertEnabled(scene, item.adId)) {
                    return this.showInsert(context, list, scene, index + 1, adCloseCallback);
                } else {
                    adManager.showInsertAd(context, scene, item.adId, adCloseCallback);
                    // The lookup only picks the log line, and the result is true either way.
                    BaseAdItem adItem = adManager.getRealAdItem2(AdConfigTypes.AdFormat.INSERT, scene, item.adId);
                    if (adItem != null) {
                        AppLogger.debugArgs( "AdManager", "add shownAdList source = " + item.source, scene);
                    } else {
                        AppLogger.errorArgs( "AdManager", "item is null", scene);
                    }

                    return true;
                }
            }
        }
    }

    /**
     * Works like showBanner, but for native ads, with no item lookup or logging after the show
     * call.
     */
    public final boolean showNative(HomeActivity context, ArrayList list, String scene, int index, FrameLayout container, SettingTagCallback adCloseCallback) {
        if (index >= list.size()) {
            return false;
        } else {
            AdPriorityItem item = (AdPriorityItem) list.get(index);
            if (item == null) {
                AppLogger.errorArgs( "AdManager", "recuShowNative get sourceAdId is null");
                return false;
            } else {
                BaseAdManager adManager = (BaseAdManager) this.adSources.get(item.source);
                if (adManager == null) {
                    return this.showNative(context, list, scene, index + 1, container, adCloseCallback);
                } else if (!adManager.isNativeEnabled(scene, item.adId)) {
                    return this.showNative(context, list, scene, index + 1, container, adCloseCallback);
                } else {
                    adManager.showNativeAd(context, scene, item.adId, container, adCloseCallback);
                    return true;
                }
            }
        }
    }
}
