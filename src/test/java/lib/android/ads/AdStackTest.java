package lib.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.belvevia.android.VmApplication;
import com.belvevia.android.activity.HomeActivity;
import com.belvevia.android.network.model.AppInfo;
import com.bradaria.android.utils.AppContext;
import com.facebook.appevents.o_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.BaseAdManager;
import analytics.Analytics;
import app.ads.callback.AdCallback;
import app.prefs.Prefs;
import lib.android.ads.activity.InsertAdHandlerActivity;
import lib.android.ads.aditem.AdMobManager;
import lib.android.ads.mgr.AdManager;
import lib.android.ads.mgr.AdSourceBase;

/**
 * The ad stack from AdManager down to the stand-in SDKs, with scene configs stored as the
 * remote-config listener stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStackTest {

    private static final String INSERT = "ad_scene_home_insert";
    private Context app;
    private AdManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.context = app;
        Prefs.putLong2(0L, "ad_global_interval");
        Prefs.putLong2(0L, "ad_global_avoid_time");
        // installed an hour ago: past the new-user windows that the fetched config sets
        Prefs.putLong2(System.currentTimeMillis() - 3_600_000L, "install_time");
        AdManager.instance = null;
        AdSourceBase.initStarted = false;
        AdSourceBase.applovinReady.set(false);
        AdSourceBase.adMobReady.set(false);
        InterstitialAd.shownCount = 0;
        AppOpenAd.shownCount = 0;
        MaxInterstitialAd.shownCount = 0;
        MaxNativeAdLoader.renderedCount = 0;
        FirebaseAnalytics firebase = Analytics.getInstance().firebaseAnalytics;
        firebase.eventNames.clear();
        firebase.eventParams.clear();
        o_2.eventNames.clear();
        o_2.purchases.clear();
        Adjust.trackedAdRevenue.clear();
        manager = AdManager.getInstance();
        manager.initSdks(app);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void storeConfig(String scene, String json) {
        Prefs.putStringInFile("key_ad_config_prefix_" + scene, json, "ads_cloud_config_sp.cfg");
    }

    /** Counts the answers of one load. */
    private static class Answers implements AdCallback {
        int success;
        int failure;

        @Override
        public void onSuccess() {
            success++;
        }

        @Override
        public void onFailure() {
            failure++;
        }
    }

    @Test
    public void initSdksReadiesBothSdksAndTellsTheReadyListener() {
        AdManager.instance = null;
        AdSourceBase.initStarted = false;
        AdSourceBase.applovinReady.set(false);
        AdSourceBase.adMobReady.set(false);
        AdManager fresh = AdManager.getInstance();
        int[] ready = new int[1];
        fresh.listener = () -> ready[0]++;
        fresh.initSdks(app);
        idle();
        assertTrue(AdSourceBase.applovinReady.get() && AdSourceBase.adMobReady.get());
        assertEquals(1, ready[0]);
    }

    @Test
    public void interstitialLoadsAndShowsFromTheFirstSourceThenKeepsItsInterval() {
        storeConfig(INSERT, "{\"is_show\":true,\"show_interval\":60,\"ad_priority\":["
                + "{\"source\":\"1002\",\"ad_id\":\"max-insert\"},{\"source\":\"1001\",\"ad_id\":\"admob-insert\"}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Answers answers = new Answers();
        manager.loadInterstitial(activity, INSERT, answers);
        idle();
        assertEquals(1, answers.success);
        assertTrue(manager.showInterstitial(activity, INSERT, null));
        assertEquals(1, MaxInterstitialAd.shownCount);
        assertEquals(0, InterstitialAd.shownCount);

        // loaded again, but the scene's own show_interval has not passed
        manager.loadInterstitial(activity, INSERT, answers);
        idle();
        assertEquals(2, answers.success);
        assertFalse(manager.showInterstitial(activity, INSERT, null));
        assertEquals(1, MaxInterstitialAd.shownCount);
    }

    @Test
    public void failingFirstSourceFallsThroughToTheNext() {
        storeConfig(INSERT, "{\"is_show\":true,\"ad_priority\":["
                + "{\"source\":\"1002\",\"ad_id\":\"\"},{\"source\":\"1001_open\",\"ad_id\":\"open-insert\"}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Answers answers = new Answers();
        manager.loadInterstitial(activity, INSERT, answers);
        idle();
        assertEquals(1, answers.success);
        assertEquals(0, answers.failure);
        assertTrue(manager.showInterstitial(activity, INSERT, null));
        assertEquals(1, AppOpenAd.shownCount);
        assertEquals(0, MaxInterstitialAd.shownCount);
    }

    @Test
    public void refusedSceneGetsNoLoadAndNoShow() {
        storeConfig(INSERT, "{\"is_show\":false,\"ad_priority\":[{\"source\":\"1001\",\"ad_id\":\"admob-insert\"}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Answers answers = new Answers();
        manager.loadInterstitial(activity, INSERT, answers);
        idle();
        assertEquals(0, answers.success + answers.failure);
        assertFalse(manager.showInterstitial(activity, INSERT, null));
        assertEquals(0, InterstitialAd.shownCount);
    }

    @Test
    public void shortcutInterstitialIsShownThroughInsertAdHandlerActivity() {
        String scene = "ad_scene_shortcut_insert";
        storeConfig(scene, "{\"is_show\":true,\"ad_priority\":[{\"source\":\"1001\",\"ad_id\":\"admob-shortcut\"}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.loadInterstitial(activity, scene, new Answers());
        idle();
        assertTrue(manager.showInterstitial(activity, scene, null));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InsertAdHandlerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, InterstitialAd.shownCount);
        Robolectric.buildActivity(InsertAdHandlerActivity.class, started).create();
        assertEquals(1, InterstitialAd.shownCount);
    }

    @Test
    public void bannerAndNativeLoadIntoTheirContainers() {
        storeConfig("ad_scene_home_banner", "{\"is_show\":true,\"ad_priority\":[{\"source\":\"1001\",\"ad_id\":\"admob-banner\"}]}");
        storeConfig("ad_scene_home_native", "{\"is_show\":true,\"ad_priority\":[{\"source\":\"1002\",\"ad_id\":\"max-native\"}]}");
        List<String> loaded = new ArrayList<>();
        manager.listeners.add(loaded::add);
        manager.loadHomeBanner(app);
        manager.loadHomeNative(app);
        idle();
        assertTrue(loaded.contains("ad_scene_home_banner") && loaded.contains("ad_scene_home_native"));

        ShadowEnvironment.addExternalDir("sdcard");
        // with apps cached, home opens without its loading spinner, which would keep the looper busy
        PackageInfo cached = new PackageInfo();
        cached.packageName = "com.example.chat";
        cached.applicationInfo = new ApplicationInfo();
        cached.applicationInfo.packageName = cached.packageName;
        VmApplication.getInstance().cachedApps.add(new AppInfo(cached, 0, false));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // home shows them through its ad listener as they load
        assertTrue(home.getBinding().bannerContainer.getChildAt(0) instanceof AdView);
        assertTrue(home.getBinding().adContainer.getChildAt(0) instanceof MaxNativeAdView);
        assertEquals(1, MaxNativeAdLoader.renderedCount);
    }

    @Test
    public void paidEventsAddUpToTheRevenueTotalAndReportIt() {
        storeConfig("ad_scene_home_banner", "{\"is_show\":true,\"ad_priority\":[{\"source\":\"1001\",\"ad_id\":\"admob-banner\"}]}");
        manager.loadHomeBanner(app);
        idle();
        BaseAdManager admob = (BaseAdManager) manager.adSources.get("1001");
        AdView adView = (AdView) ((AdMobManager) admob.adItemCache.get("admob-banner")).bannerItem.ad;
        FirebaseAnalytics firebase = Analytics.getInstance().firebaseAnalytics;

        adView.onPaidEventListener.onPaidEvent(new AdValue(6000, "USD"));
        assertEquals(0.006f, app.getSharedPreferences("config_bradaria", 0).getFloat("key_total_ads_revenue_ac", 0f), 1e-6);
        assertTrue(firebase.eventNames.contains("Ad_Impression_Revenue") && firebase.eventNames.contains("ad_impression"));
        assertFalse(firebase.eventNames.contains("Total_Ads_Revenue_001"));
        assertEquals(1, Adjust.trackedAdRevenue.size());

        adView.onPaidEventListener.onPaidEvent(new AdValue(6000, "USD"));
        int total = firebase.eventNames.indexOf("Total_Ads_Revenue_001");
        assertEquals(0.012, firebase.eventParams.get(total).getDouble("value"), 1e-6);
        assertTrue(o_2.eventNames.contains("Total_Ads_Revenue_001"));
        assertEquals(0f, app.getSharedPreferences("config_bradaria", 0).getFloat("key_total_ads_revenue_ac", 1f), 0f);
        assertEquals(2, o_2.purchases.size());
    }
}
