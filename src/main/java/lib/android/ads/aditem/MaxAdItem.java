/*
 * Holds one AppLovin MAX ad unit of a single configured format and runs its load, cache, show and
 * cleanup cycle. Interstitials load through initAd, banners through requestAd and native ads
 * through cacheAd. Each of these sets loading, clears destroyed, stores loadCallback and posts a
 * 90-second timeout Runnable that abandons the load. The loaded ad is held in the interstitial,
 * banner or nativeAd field until a show method takes it out and nulls the field. Shown banner and
 * native entries are filed in scenes so that loadAd2 can destroy them later.
 */
package lib.android.ads.aditem;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.callback.AdCallback;
import app.ads.callback.DismissCallback;
import app.ads.config.AdConfigTypes;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdkUtils;
import com.bradaria.android.utils.AppContext;
import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;
import com.belvevia.android.activity.CloneTagCallback;
import com.belvevia.android.activity.HomeActivity;
import com.belvevia.android.activity.SettingTagCallback;
import com.belvevia.android.activity.ShortcutHandleCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import lib.android.ads.R;
import lib.android.ads.mgr.AdManager;

public class MaxAdItem extends BaseAdItem {
    /**
     * Maps the key built by getContextName(context, scene) to a list of shown banner and native
     * entries. The map uses raw types, so loadAd2 casts each element to AdItem when reading.
     */
    public final HashMap scenes = new HashMap(2);
    public MaxAdItem.InterstitialEntry interstitial;
    public NativeEntry nativeAd;
    /**
     * Callback of the load in progress. Each timeout Runnable reports failure to it and then nulls
     * it.
     */
    public AdCallback loadCallback;
    public BannerEntry banner;
    /**
     * loadAd2 removes a destroyed BannerEntry's view from this list.
     */
    public final CopyOnWriteArrayList adList = new CopyOnWriteArrayList();
    /**
     * True from the start of a load until it ends. While it is set, initAd reports failure at
     * once, while requestAd and cacheAd only write a log line and leave the callback unnotified.
     */
    public boolean loading = false;
    // Gives up an interstitial load that did not finish within 90 seconds.
    public final Runnable insertTimeout = new Runnable() {
        @Override
        public final void run() {
            // destroyed marks this load as abandoned. The next load start clears it again.
            MaxAdItem.this.destroyed = true;
            MaxAdItem.this.loading = false;
            MaxAdItem.this.interstitial = null;
            // Drops any further queued copy of this Runnable, so the failure is not reported again
            // from a duplicate post.
            MainThread.removeCallbacks(this);
            AdManager.notifyFailed(MaxAdItem.this.loadCallback);
            MaxAdItem.this.loadCallback = null;
            MaxAdItem.this.logAdStatus("insert_failed", "Error code: 999 internet timeout! " + MaxAdItem.this.sourceName);
        }
    };
    // Gives up a banner load that did not finish within 90 seconds.
    public final Runnable bannerTimeout = new Runnable() {
        @Override
        public final void run() {
            MaxAdItem.this.destroyed = true;
            MaxAdItem.this.loading = false;
            MaxAdItem.this.banner = null;
            MainThread.removeCallbacks(this);
            AdManager.notifyFailed(MaxAdItem.this.loadCallback);
            MaxAdItem.this.loadCallback = null;
            MaxAdItem.this.logAdStatus("banner_failed", "Max Error code: 999 internet timeout! " + MaxAdItem.this.sourceName);
        }
    };
    // Gives up a native load that did not finish within 90 seconds.
    public final Runnable nativeTimeout = new Runnable() {
        @Override
        public final void run() {
            MaxAdItem.this.destroyed = true;
            MaxAdItem.this.loading = false;
            // cacheAd builds the native loader before loading, so it is destroyed here. The banner
            // and interstitial timeouts only null their fields.
            if (MaxAdItem.this.nativeAd != null) {
                MaxAdItem.this.nativeAd.destroy2();
            }
            MaxAdItem.this.nativeAd = null;
            MainThread.removeCallbacks(this);
            AdManager.notifyFailed(MaxAdItem.this.loadCallback);
            MaxAdItem.this.loadCallback = null;
            MaxAdItem.this.logAdStatus("native_failed", "Max Error code: 999 internet timeout! " + MaxAdItem.this.sourceName);
        }
    };
    /**
     * Set by showInsertAd together with shownPlacement, even when no ad ends up shown.
     */
    public DismissCallback showCallback;
    public String shownPlacement;

    /**
     * Passes the fixed string "1002" to BaseAdItem along with the format and both strings.
     * sourceName comes from the superclass, and every load uses it as the MAX ad unit id.
     */
    public MaxAdItem(AdConfigTypes.AdFormat format, String first, String second) {
        super(format, first, second, "1002");
    }

    @Override
    public final void loadAd2(Context context, String sceneName) {
        if (this.format == AdConfigTypes.AdFormat.BANNER || this.format == AdConfigTypes.AdFormat.NATIVE) {
            String key = getContextName(context, sceneName);
            List entries = (List) this.scenes.get(key);
            if (entries != null) {
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    AdItem entry = (AdItem) iterator.next();
                    if (entry != null) {
                        if (entry instanceof BannerEntry) {
                            this.adList.remove(entry.ad);
                        }
                        AppLogger.debug("AdManager", "destroy ad scene:".concat(sceneName));
                        entry.destroy2();
                    }
                }
            }

            // The key is removed even when no list was stored for it, which leaves the map
            // unchanged.
            this.scenes.remove(key);
        }

    }

    @Override
    public final String getTypeName() {
        return "max";
    }

    @Override
    public final boolean isBannerReady() {
        return this.banner != null && this.banner.isFresh();
    }

    @Override
    public final boolean isInsertReady() {
        // The logged value and the returned value come from the same test, repeated once for each.
        Object[] args = new Object[1];
        StringBuilder message = new StringBuilder("item isInsertEnable:");
        boolean enabled;
        if (this.interstitial != null && this.interstitial.isFresh()) {
            enabled = true;
        } else {
            enabled = false;
        }

        args[0] = message.append(enabled).toString();
        AppLogger.debug("AdManager", args);
        return this.interstitial != null && this.interstitial.isFresh();
    }

    @Override
    public final boolean isNativeReady() {
        return this.nativeAd != null && nativeAd.isFresh();
    }

    @Override
    public final void initAd(Context context, final AdCallback callback) {
        // A load starts only for an INSERT item with no load running and a non-null context. Any
        // other case reports failure immediately.
        if (this.format == AdConfigTypes.AdFormat.INSERT && !this.loading && context != null) {
            // A fresh cached interstitial ends the call with success and starts no new load.
            if (this.interstitial != null && this.interstitial.isFresh()) {
                AppLogger.debug("AdManager", this.scene + " max load done. return");
                AdManager.notifySuccess(callback);
            } else if (this.isInsertReady()) {
                // an interstitial is already cached, nothing to load
            } else {
                // MaxInterstitialAd is built on an Activity. Any other context type, or an
                // Activity that is finishing, gets a failure without loading.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing()) {
                        AdManager.notifyFailed(callback);
                        return;
                    }

                    // These are the three fields insertTimeout resets, so they are set before the
                    // load and the timeout post.
                    this.loading = true;
                    this.destroyed = false;
                    this.loadCallback = callback;
                    AppLogger.debug("AdManager", this.buildSceneKey("max_insert_loading"), this.sourceName);
                    MaxInterstitialAd ad = new MaxInterstitialAd(this.sourceName, activity);
                    ad.setListener(new InterstitialListener(this, ad, callback));
                    ad.loadAd();
                    Runnable timeout = this.insertTimeout;
                    // 90 seconds is 90000 ms. Unless removed earlier, insertTimeout then fails the
                    // load and nulls interstitial.
                    MainThread.postDelayed(timeout, TimeUnit.SECONDS.toMillis(90L));
                    return;
                }

                AdManager.notifyFailed(callback);
                return;
            }
        } else {
            AdManager.notifyFailed(callback);
            AppLogger.debug("AdManager", this.scene + " max is loading return");
        }

    }

    @Override
    public final void requestAd(Context context, AdCallback callback) {
        // Needs the BANNER format and no running load. Otherwise only a log line is written and
        // the callback gets no notification.
        if (this.format == AdConfigTypes.AdFormat.BANNER && !this.loading) {
            // A fresh cached banner ends the call with success. A stale one is destroyed before a
            // replacement is loaded.
            if (this.banner != null) {
                if (this.banner.isFresh()) {
                    AdManager.notifySuccess(callback);
                    AppLogger.debug("AdManager", "max_banner has cache, return");
                    return;
                }

                this.banner.destroy2();
                AppLogger.debug("AdManager", "destroy last timeout max banner ad before start load");
            }

            // The view is built on the application context, so this path needs no Activity and
            // ignores the context argument.
            MaxAdView adView = new MaxAdView(this.sourceName, AppContext.context.getApplicationContext());
            this.loading = true;
            this.destroyed = false;
            this.loadCallback = callback;
            AppLogger.debug("AdManager", "max banner loading..." + this.scene, this.sourceName);
            // The height is 50 dp in device pixels, for example 100 px at density 2.0. Width -1 is
            // MATCH_PARENT.
            int height = AppLovinSdkUtils.dpToPx(AppContext.context.getApplicationContext(), 50);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, height);
            adView.setLayoutParams(params);
            adView.setListener(new BannerAdListener(this, adView, callback));
            adView.setRevenueListener(new MaxRevenueCallback(this, 1));
            Runnable timeout = this.bannerTimeout;
            MainThread.postDelayed(timeout, TimeUnit.SECONDS.toMillis(90L));
            // Auto refresh is switched off before loading, and the extra parameter lets the pause
            // take effect at once, so a cached banner keeps the ad it loaded.
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            adView.stopAutoRefresh();
            adView.loadAd();
        } else {
            AppLogger.debug("AdManager", this.scene + " max_banner is loading, return", this.sourceName);
        }
    }

    @Override
    public final void cacheAd(Context context, AdCallback callback) {
        // Needs the NATIVE format, no running load and a non-null context. Otherwise only a log
        // line is written and the callback is not notified.
        if (this.format == AdConfigTypes.AdFormat.NATIVE && !this.loading && context != null) {
            // Unlike initAd and requestAd, loadCallback is stored even when a fresh cached entry
            // returns success right away.
            this.loadCallback = callback;
            if (this.nativeAd != null) {
                if (this.nativeAd.isFresh()) {
                    AppLogger.debug("AdManager", "Max_A Native has cache " + this.scene);
                    AdManager.notifySuccess(callback);
                    return;
                }

                if (this.nativeAd != null) {
                    this.nativeAd.destroy2();
                    this.nativeAd = null;
                }

                AppLogger.debug("AdManager", "destroy last timeout max_a native ad before start load");
            }

            AppLogger.debug("AdManager", this.buildSceneKey("max_a_native_loading"), this.sourceName);
            MaxNativeAdLoader loader = new MaxNativeAdLoader(this.sourceName, AppContext.context);
            NativeEntry entry = this.nativeAd = new NativeEntry(loader);
            this.loading = true;
            this.destroyed = false;
            ((MaxNativeAdLoader) entry.ad).setRevenueListener(new MaxRevenueCallback(this, 0));
            ((MaxNativeAdLoader) this.nativeAd.ad).setNativeAdListener(new NativeAdListener(this, callback));
            Runnable timeout = this.nativeTimeout;
            // nativeTimeout fires after 90000 ms unless removed earlier. It then destroys the
            // loader and reports failure.
            MainThread.postDelayed(timeout, TimeUnit.SECONDS.toMillis(90L));
            ((MaxNativeAdLoader) this.nativeAd.ad).loadAd();
        } else {
            AppLogger.debug("AdManager", "Max_A Native is loading.. return");
        }
    }

    @Override
    public final boolean showBannerAd(HomeActivity activity, FrameLayout container, CloneTagCallback callback) {
        // Shows only a fresh banner of a BANNER item. Otherwise callback.onDismiss is called and
        // false is returned.
        if (this.format == AdConfigTypes.AdFormat.BANNER && this.isBannerReady()) {
            View bannerView = (View) this.banner.ad;
            // A View can have just one parent, and adding an attached view throws, so any former
            // parent is emptied first.
            if (bannerView != null && bannerView.getParent() != null && bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeAllViews();
            }

            // Only child 0 is checked. A MAX banner there is destroyed before the container is
            // cleared, so its resources are released.
            if (container.getChildCount() != 0) {
                View child = container.getChildAt(0);
                if (child instanceof MaxAdView) {
                    ((MaxAdView) child).destroy();
                }
            }

            container.removeAllViews();
            // Gravity 17 equals Gravity.CENTER, the value the native path sets by name.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, AppLovinSdkUtils.dpToPx(activity, 50));
            params.gravity = 17;
            ((MaxAdView) this.banner.ad).setPlacement(this.scene);
            ((MaxAdView) this.banner.ad).setLayoutParams(params);
            container.addView((View) this.banner.ad);
            AppLogger.debug("AdManager", "max_banner_show", this.scene, this.sourceName);

            // The shown entry is filed under this activity and scene, so loadAd2 for the same pair
            // destroys it.
            String key = getContextName(activity, this.scene);
            List entries = (List) this.scenes.get(key);
            if (entries == null) {
                entries = new LinkedList();
            }

            entries.add(this.banner);
            this.scenes.put(key, entries);
            // Nulling the field makes isBannerReady false, so the next requestAd loads a new
            // banner instead of reusing the shown view.
            this.banner = null;
            callback.showSelectedIcon();
            this.trackAdEvent("ad_show", this.scene, this.sourceName);
            return true;
        } else {
            callback.onDismiss();
            return false;
        }
    }

    @Override
    public final boolean showInsertAd(Context context, final String placement, ShortcutHandleCallback callback) {
        // A non-INSERT item returns false without storing showCallback.
        if (this.format != AdConfigTypes.AdFormat.INSERT) {
            return false;
        } else {
            this.showCallback = callback;
            boolean shown;
            if (this.interstitial != null && this.interstitial.isFresh()) {
                shown = true;
            } else {
                shown = false;
            }

            // After showAd the entry is marked shown and taken out of the field, so isInsertReady
            // turns false and the next initAd loads again. The MaxInterstitialAd itself is not
            // destroyed here.
            if (shown) {
                ((MaxInterstitialAd) this.interstitial.ad).showAd(placement);
                this.interstitial.shown = true;
                this.shownPlacement = placement;
                this.interstitial = null;
                this.trackAdEvent("ad_show", placement, this.sourceName);
            }

            if (shown) {
                // A missing or stale interstitial returns false and calls no callback. The banner
                // and native show methods call onDismiss in that case.
                BaseAdItem.recordInsertShown(placement);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean showNativeAd(HomeActivity activity, FrameLayout container, String placement, SettingTagCallback callback) {
        // Needs the NATIVE format, a fresh entry (isNativeReady) and a non-null container. Otherwise
        // onFailed is called.
        if (this.format == AdConfigTypes.AdFormat.NATIVE && this.isNativeReady() && container != null) {
            // scene is overwritten with the placement, so later logs and tracking for this item
            // use the placement.
            this.scene = placement;
            ((MaxNativeAdLoader) this.nativeAd.ad).setPlacement(placement);
            this.trackAdEvent("ad_show", placement, this.sourceName);
            MaxNativeAdView found = null;
            int index = 0;

            // Show an existing native view in the container and hide everything else.
            View child;
            MaxNativeAdView adView;
            // If the container holds several MaxNativeAdView children, all stay visible and the
            // last one is reused.
            for (adView = null; index < container.getChildCount(); index = index + 1) {
                child = container.getChildAt(index);
                adView = found;
                if (child instanceof MaxNativeAdView) {
                    child.setVisibility(View.VISIBLE);
                    adView = (MaxNativeAdView) child;
                } else {
                    child.setVisibility(View.GONE);
                }
                found = adView;
            }

            if (adView == null) {
                // With no native view in the container, one is built from the native_max_ad
                // layout, binding the title, body, advertiser, icon, media, options and
                // call-to-action ids.
                MaxNativeAdViewBinder binder = (new MaxNativeAdViewBinder.Builder(R.layout.native_max_ad)).setTitleTextViewId(R.id.max_native_title).setBodyTextViewId(R.id.max_native_body).setAdvertiserTextViewId(R.id.max_native_advertiser).setIconImageViewId(R.id.max_native_icon).setMediaContentViewGroupId(R.id.media_view_container).setOptionsContentViewGroupId(R.id.max_native_options_view).setCallToActionButtonId(R.id.max_native_button).build();
                adView = new MaxNativeAdView(binder, activity.getApplicationContext());
                container.addView(adView);
            }

            ((MaxNativeAdLoader) this.nativeAd.ad).render(adView, this.nativeAd.maxAd);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            adView.setLayoutParams(params);
            // The task is queued on the view's message loop with the activity, so it runs after
            // this method returns.
            adView.post(new AdEventTask(this, 8, adView, activity));
            // Unlike showBannerAd, the key uses the placement argument, and the list is put into
            // scenes only when it is first created.
            String key = BaseAdItem.getContextName(activity, placement);
            List entries = (List) this.scenes.get(key);
            if (entries == null) {
                entries = new LinkedList();
                this.scenes.put(key, entries);
            }

            entries.add(this.nativeAd);
            // Nulling nativeAd makes the next cacheAd start a fresh load. The rendered loader
            // stays alive in scenes until loadAd2 destroys it.
            this.nativeAd = null;
            callback.showSelectedIcon();
            return true;
        } else {
            callback.onDismiss();
            return false;
        }
    }

    /**
     * Wraps a loaded MaxAdView together with the MaxAd it delivered.
     */
    public static class BannerEntry extends AdItem<MaxAdView> {
        public final MaxAd maxAd;

        public BannerEntry(MaxAdView adView, MaxAd maxAd) {
            super(adView);
            this.maxAd = maxAd;
        }

        /**
         * Nulling ad turns a second call into a no-op.
         */
        @Override
        public final void destroy2() {
            if (this.ad != null) {
                ((MaxAdView) this.ad).destroy();
                this.ad = null;
            }

        }

        @Override
        public final boolean isFresh() {
            if (this.maxAd == null) {
                return false;
            } else {
                boolean fresh;
                // Age is measured from loadTime. For example, an entry checked 54 minutes after
                // loadTime is 3240000 ms old, under the 3300000 ms limit, so it is fresh; at 55
                // minutes it is stale. A shown entry is stale at any age.
                if (System.currentTimeMillis() - this.loadTime < TimeUnit.MINUTES.toMillis(55L) && !this.shown) {
                    fresh = true;
                } else {
                    fresh = false;
                }

                return fresh;
            }
        }
    }

    /**
     * Holds the loader itself, which cacheAd creates and stores before loading. maxAd is public
     * and is what showNativeAd renders.
     */
    public static class NativeEntry extends AdItem<MaxNativeAdLoader> {
        public MaxAd maxAd;

        public NativeEntry(MaxNativeAdLoader loader) {
            super(loader);
        }

        @Override
        public final void destroy2() {
            if (this.ad != null) {
                ((MaxNativeAdLoader) this.ad).destroy();
                this.ad = null;
            }

        }

        @Override
        public final boolean isFresh() {
            // Unlike BannerEntry, maxAd is not checked, so freshness rests only on the 55-minute
            // age limit and the shown flag.
            return System.currentTimeMillis() - this.loadTime < TimeUnit.MINUTES.toMillis(55L) && !this.shown;
        }

    }

    /**
     * Holds a MaxInterstitialAd until showInsertAd shows it.
     */
    public static class InterstitialEntry extends AdItem<MaxInterstitialAd> {
        public InterstitialEntry(MaxInterstitialAd ad) {
            super(ad);
        }

        @Override
        public final void destroy2() {
            if (this.ad != null) {
                ((MaxInterstitialAd) ad).destroy();
                this.ad = null;
            }

        }

        @Override
        public final boolean isFresh() {
            boolean fresh;
            // Also requires MaxInterstitialAd.isReady, so an ad the SDK no longer reports ready is
            // stale even under 55 minutes.
            if (System.currentTimeMillis() - this.loadTime < TimeUnit.MINUTES.toMillis(55L) && !this.shown && ((MaxInterstitialAd) this.ad).isReady()) {
                fresh = true;
            } else {
                fresh = false;
            }

            return fresh;
        }
    }
}
