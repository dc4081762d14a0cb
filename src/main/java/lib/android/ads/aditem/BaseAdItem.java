/*
 * Base for ad items of one format, source, scene and platform id, with helpers shared by the
 * concrete items. Subclasses supply the readiness checks and the load and show operations. Paid
 * impressions arrive through reportAdMobRevenue or reportMaxRevenue. Each of these fills an
 * AdRevenueData, passes it to reportRevenue, and sends its own revenue record to Adjust.
 * reportRevenue logs impression and revenue events to Firebase and Facebook and keeps a running
 * total in SharedPreferences that is sent and reset once it reaches 0.01.
 */
package lib.android.ads.aditem;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.bradaria.android.utils.AppContext;
import com.bradaria.android.utils.log.AppLogger;
import com.belvevia.android.activity.CloneTagCallback;
import com.belvevia.android.activity.HomeActivity;
import com.belvevia.android.activity.SettingTagCallback;
import com.belvevia.android.activity.ShortcutHandleCallback;
import com.facebook.appevents.o_2;
import com.google.android.gms.ads.AdValue;

import app.ads.callback.AdCallback;
import app.ads.config.AdConfigTypes.AdFormat;
import analytics.AdRevenueData;
import analytics.Analytics;
import analytics.FacebookEventLogger;
import app.prefs.Prefs;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

public abstract class BaseAdItem {

    public final AdFormat format;
    public final String sourceName;
    public final String platformId;
    /**
     * scene is not final, so buildSceneKey and the logs use whatever value it holds at the time of
     * each call.
     */
    public String scene;
    /**
     * When true, AdCallbackRunnable still clears loading but skips the timeout removal, the stored
     * ad and the callback.
     */
    public boolean destroyed = false;

    public BaseAdItem(AdFormat format, String source, String scene, String platformId) {
        this.sourceName = source;
        this.format = format;
        this.scene = scene;
        this.platformId = platformId;
    }

    /**
     * 返回类型的名字，用来在日志里区分广告的类型
     */
    public abstract String getTypeName();

    /**
     * Looks for a visible ImageView whose drawable aspect ratio differs from its measured aspect ratio.
     */
    public static ImageView findMismatchedImageView(ViewGroup root) {
        // Depth-first search. Each child is tested as an ImageView before it is searched as a
        // ViewGroup, so the first mismatch in child order is returned.
        for (int i = 0, c = root.getChildCount(); i < c; ++i) {
            View v = root.getChildAt(i);
            if (v instanceof ImageView && v.getVisibility() == View.VISIBLE) {
                ImageView iv = (ImageView) v;
                Drawable d = iv.getDrawable();
                if (d != null) {
                    // A drawable 100 wide and 50 tall gives 0.5. A view measured 200 by 100 also
                    // gives 0.5 and is skipped, while 200 by 200 gives 1.0 and is returned. The
                    // test is exact float equality.
                    float s1 = 1.f * d.getIntrinsicHeight() / d.getIntrinsicWidth();
                    // Float division by zero gives Infinity or NaN instead of an exception. NaN
                    // never equals anything, so a view measured 0 by 0 always counts as
                    // mismatched.
                    float s2 = 1.f * v.getMeasuredHeight() / v.getMeasuredWidth();
                    if (s1 != s2) {
                        return iv;
                    }
                }
            }
            if (v instanceof ViewGroup) {
                ImageView found = findMismatchedImageView((ViewGroup) v);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String getContextName(Context context, String suffix) {
        // An Activity is also a ContextWrapper, so it is excluded here and named by its own
        // toString. Other wrappers are named by their base context.
        if (context instanceof ContextWrapper && !(context instanceof Activity)) {
            return ((ContextWrapper) context).getBaseContext() + suffix;
        }
        return context + suffix;
    }

    /**
     * Stamps the current time under one global key and one per-scene key built from the scene
     * name.
     */
    public static void recordInsertShown(String scene) {
        Prefs.putLong2(System.currentTimeMillis(), "key_insert_ad_time");
        Prefs.putLong2(System.currentTimeMillis(), scene + "_last_ad_show_suffix");
    }

    /**
     * AdMob 广告收益
     */
    public final void reportAdMobRevenue(AdValue value, String adNetwork, String adFormat) {
        if (null == value) {
            return;
        }
        AdRevenueData adRevenueData = new AdRevenueData();
        // Micros to units: 2500000 micros gives 2.5 and 2500 gives 0.0025, in the AdValue's own
        // currency.
        adRevenueData.revenue = value.getValueMicros() / 1e6;
        adRevenueData.network = TextUtils.isEmpty(adNetwork) ? "" : adNetwork;
        adRevenueData.adFormat = TextUtils.isEmpty(adFormat) ? "" : adFormat;
        adRevenueData.unitName = sourceName;
        adRevenueData.mediation = "AdMob";
        reportRevenue(adRevenueData);
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
        // Adjust receives the AdValue's currency code, while reportRevenue labels every amount as
        // USD.
        adRevenue.setRevenue(value.getValueMicros() / 1e6, value.getCurrencyCode());
        Adjust.trackAdRevenue(adRevenue);
    }

    /**
     * AppLovin Max 广告收益
     */
    public final void reportMaxRevenue(String adFormat, MaxAd maxAd) {
        if (null == maxAd) {
            return;
        }
        AdRevenueData adRevenueData = new AdRevenueData();
        // MAX revenue is used as given, and Adjust below is told it is USD.
        adRevenueData.revenue = maxAd.getRevenue();
        // A null or empty network name becomes an empty string before it goes into the bundles.
        adRevenueData.network = TextUtils.isEmpty(maxAd.getNetworkName()) ? "" : maxAd.getNetworkName();
        adRevenueData.adFormat = TextUtils.isEmpty(adFormat) ? "" : adFormat;
        adRevenueData.unitName = sourceName;
        adRevenueData.mediation = "appLovin";
        AppLogger.debugArgs("AdManager", "ACSTAT revenue=" + adRevenueData.revenue + " network=" + adRevenueData.network + " adFormat=" + adRevenueData.adFormat);
        reportRevenue(adRevenueData);
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
        adRevenue.setRevenue(maxAd.getRevenue(), "USD");
        adRevenue.setAdRevenueNetwork(TextUtils.isEmpty(maxAd.getNetworkName()) ? "" : maxAd.getNetworkName());
        adRevenue.setAdRevenueUnit(maxAd.getAdUnitId());
        adRevenue.setAdRevenuePlacement(TextUtils.isEmpty(maxAd.getPlacement()) ? "" : maxAd.getPlacement());
        Adjust.trackAdRevenue(adRevenue);
    }

    /**
     * Currency label for every Firebase event in reportRevenue, whatever currency the source
     * reported.
     */
    private static final String TOTAL_REVENUE = "USD";

    /**
     * Each call sends two Firebase events, updates the running total, and sends a per-impression
     * Facebook record, all on the calling thread.
     */
    public static void reportRevenue(AdRevenueData adRevenueData) {
        AppLogger.debugArgs("AdManager", "ACSTAT revenue=" + adRevenueData.revenue + " network=" + adRevenueData.network + " adFormat=" + adRevenueData.adFormat + " mediation=" + adRevenueData.mediation);
        Analytics revenueTracker = Analytics.getInstance();
        Bundle revenueBundle = new Bundle();
        // addCommonParams runs first, so the keys put after it replace any common parameter with
        // the same name.
        Analytics.addCommonParams(revenueBundle);
        revenueBundle.putDouble("value", adRevenueData.revenue);
        revenueBundle.putString("currency", TOTAL_REVENUE);
        revenueBundle.putString("adNetwork", adRevenueData.network);
        revenueBundle.putString("adFormat", adRevenueData.adFormat);
        revenueTracker.firebaseAnalytics.logEvent("Ad_Impression_Revenue", revenueBundle);
        AppLogger.debugArgs("AdManager", "AC3.0 event:Ad_Impression_Revenue" + " revenue:" + adRevenueData.revenue + " currency:" + TOTAL_REVENUE + " adNetwork:" + adRevenueData.network);
        //AC 3.0
        Analytics impressionTracker = Analytics.getInstance();
        Bundle impressionBundle = new Bundle();
        Analytics.addCommonParams(impressionBundle);
        impressionBundle.putString("ad_platform", adRevenueData.mediation);
        impressionBundle.putString("ad_source", adRevenueData.network);
        impressionBundle.putString("ad_format", adRevenueData.adFormat);
        impressionBundle.putString("ad_unit_name", adRevenueData.unitName);
        impressionBundle.putDouble("value", adRevenueData.revenue);
        impressionBundle.putString("currency", TOTAL_REVENUE);
        impressionTracker.firebaseAnalytics.logEvent("ad_impression", impressionBundle);
        AppLogger.debugArgs("AdManager", "AC3.0 event:ad_impression" + " ad_platform:" + adRevenueData.mediation + " ad_source:" + adRevenueData.network + " revenue:" + adRevenueData.revenue + " currency:" + TOTAL_REVENUE + " ad_format:" + adRevenueData.adFormat + " ad_unit_name:" + adRevenueData.unitName);

        // Adds up revenue in prefs and sends the total once it reaches 0.01, then resets it
        Analytics totalTracker = Analytics.getInstance();
        // The running total is stored as a float in "config_bradaria" under
        // "key_total_ads_revenue_ac". Example: a stored 0.006 plus 0.005 gives 0.011, which meets
        // the threshold. It is sent as 0.011 and the total is reset to 0. A stored 0.004 plus
        // 0.005 gives 0.009, which is written back and carried to the next impression.
        float total = (float) (AppContext.context.getSharedPreferences("config_bradaria", Context.MODE_PRIVATE)
                .getFloat("key_total_ads_revenue_ac", 0.0F) + adRevenueData.revenue);
        AppLogger.debugArgs("AdManager", "AC3.0 current total revenue:" + total);
        // getFloat plus the double revenue is summed as a double, narrowed to float, then widened
        // back here, so the 0.01 test and the stored value both use the float-rounded total.
        double totalAdsRevenue = total;
        if (totalAdsRevenue >= 0.01) {
            AppLogger.debugArgs("AdManager", "AC3.0 total >= 0.01 send event and reset, total=" + total);
            Bundle totalBundle = new Bundle();
            Analytics.addCommonParams(totalBundle);
            totalBundle.putDouble("value", totalAdsRevenue);
            totalBundle.putString("currency", TOTAL_REVENUE);
            totalTracker.firebaseAnalytics.logEvent("Total_Ads_Revenue_001", totalBundle);
            AppLogger.debugArgs("AdManager", "AC3.0 event:Total_Ads_Revenue_001" + " totalAdsRevenue:" + totalAdsRevenue);
            //send to facebook
            FacebookEventLogger facebookLogger = FacebookEventLogger.getInstance();
            // Only this threshold bundle gets FacebookEventLogger's common parameters; the
            // per-impression Facebook bundle below does not.
            Bundle facebookTotalBundle = new Bundle();
            FacebookEventLogger.addCommonParams(facebookTotalBundle);
            facebookTotalBundle.putDouble("value", totalAdsRevenue);
            facebookTotalBundle.putString("currency", "USD");
            facebookLogger.logger.f("Total_Ads_Revenue_001", facebookTotalBundle);
            AppLogger.debugArgs("AdManager", "Facebook AC3.0 event:Total_Ads_Revenue_001" + " totalAdsRevenue:" + totalAdsRevenue);
            // commit writes synchronously, and the total is zeroed only after both threshold
            // events have been logged.
            AppContext.context.getSharedPreferences("config_bradaria", Context.MODE_PRIVATE).edit()
                    .putFloat("key_total_ads_revenue_ac", 0.0F).commit();
        } else {
            AppContext.context.getSharedPreferences("config_bradaria", Context.MODE_PRIVATE).edit()
                    .putFloat("key_total_ads_revenue_ac", total).commit();
        }
        //send to facebook
        FacebookEventLogger.getInstance();
        Bundle facebookBundle = new Bundle();
        // The self_ keys carry this impression's raw values; the revenue is also passed as a
        // BigDecimal with currency USD.
        facebookBundle.putDouble("self_revenue", adRevenueData.revenue);
        facebookBundle.putString("self_currency", "USD");
        facebookBundle.putString("self_networkName", adRevenueData.network);
        facebookBundle.putString("self_adFormat", adRevenueData.adFormat);
        facebookBundle.putString("self_mediation", adRevenueData.mediation);
        Context context = AppContext.context;
        o_2 appEventsLogger = new o_2(context);
        appEventsLogger.g(BigDecimal.valueOf(adRevenueData.revenue), Currency.getInstance("USD"), facebookBundle);
        appEventsLogger.f("ad_impression", facebookBundle);
        AppLogger.debugArgs("AdManager", "Facebook AC3.0 event:ad_impression" + " revenue:" + adRevenueData.revenue + " currency:" + TOTAL_REVENUE + " adNetwork:" + adRevenueData.network);
    }

    /**
     * Maps platformId to a short name for analytics. An unmatched id gives an empty string, and a
     * null id throws NullPointerException from the String switch.
     */
    public final String getPlatformName() {
        String name = "";

        switch (platformId) {
            case "1001":
                name = "admob";
                break;
            case "1002":
                name = "max";
                break;
            case "1001_open":
                name = "admob_open";
                break;
        }
        return name;
    }

    public final void trackAdEvent(String event, String pos, String realPos) {
        HashMap<String, String> params = new HashMap<>();
        // Only the scene and the platform name reach analytics; realPos appears only in the debug
        // log.
        params.put("scene", pos);
        params.put("source", getPlatformName());
        Analytics.getInstance().trackEvent(event, params);
        AppLogger.debugArgs("AdManager", getTypeName() + "_" + event + "___" + pos + ", source  " + getPlatformName(), realPos, "");
    }

    public final void logAdStatus(String event, String msg) {
        // Log text is the type name followed by the event joined to the current scene by
        // buildSceneKey.
        AppLogger.debugArgs("AdManager", getTypeName() + "_" + buildSceneKey(event), msg);
    }

    /**
     * Joins stage and scene with three underscores, so stage max_insert_done and scene home give
     * max_insert_done___home.
     */
    public final String buildSceneKey(String stage) {
        return stage + "___" + scene;
    }

    public abstract boolean isInsertReady();

    public abstract boolean isNativeReady();

    public abstract boolean isBannerReady();

    public abstract void initAd(Context context, AdCallback callback);

    public abstract void requestAd(Context context, AdCallback callback);

    public abstract void loadAd2(Context context, String scene);

    public abstract void cacheAd(Context context, AdCallback callback);

    public abstract boolean showBannerAd(HomeActivity activity, FrameLayout holder, CloneTagCallback cb);

    public abstract boolean showNativeAd(HomeActivity activity, FrameLayout holder, String scene, SettingTagCallback cb);

    /**
     * @return 此次showInsert是否显示了插页广告
     */
    public abstract boolean showInsertAd(Context context, String scene, ShortcutHandleCallback cb);

}
