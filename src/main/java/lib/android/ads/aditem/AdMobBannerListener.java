/*
 * Bridges the AdMob banner AdListener events to the shared AdMobManager. Clicks go to the
 * manager's trackAdEvent with its scene and sourceName. A load success or failure is wrapped in an
 * AdEventTask together with the AdView or LoadAdError and the caller's AdCallback, and that task
 * is run through MainThread.runOnUiThread. Opening the ad is only logged. The three references are
 * fixed at construction, and PaidEventListener's banner branch reads them back.
 */
package lib.android.ads.aditem;

import app.ads.callback.AdCallback;

import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob banner listener. It records clicks and passes load results to the UI thread.
 */
class AdMobBannerListener extends AdListener {
    public final AdMobManager adItem;
    public final AdView adView;
    public final AdCallback callback;

    public AdMobBannerListener(AdMobManager adItem, AdView adView, AdCallback callback) {
        this.adItem = adItem;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked() {
        AdMobManager item = this.adItem;
        String scene = item.scene;
        String sourceName = item.sourceName;
        // The scene is read when the click happens, not when the listener is built, so a scene
        // changed after loading is the one tracked.
        item.trackAdEvent("ad_click", scene, sourceName);
        AppLogger.debug("AdManager", "admob banner click AdId=" + sourceName + item.scene);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        MainThread.runOnUiThread(new AdEventTask(this, 3, error, this.callback));
    }

    @Override
    public final void onAdLoaded() {
        MainThread.runOnUiThread(new AdEventTask(this, 4, this.adView, this.callback));
    }

    @Override
    public final void onAdOpened() {
        AppLogger.debug("AdManager", "admob banner click AdId=" + this.adItem.sourceName + this.adItem.scene);
    }
}
