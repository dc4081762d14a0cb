/*
 * Implements the app's NativeAdListener for AdMob native loads. A loaded NativeAd goes into an
 * AdEventTask and a failure code goes into a NativeFailedRunnable, each run on the UI thread with
 * the caller's AdCallback. Clicks are only logged. AdMobNativeErrorListener can feed failures and
 * clicks into it, because it calls any NativeAdListener.
 */
package lib.android.ads.aditem;

import app.ads.callback.AdCallback;
import app.ads.callback.NativeAdListener;

import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;
import com.google.android.gms.ads.nativead.NativeAd;

class AdMobNativeCallback implements NativeAdListener {
    public final AdMobManager adItem;
    public final AdCallback callback;

    public AdMobNativeCallback(AdMobManager adItem, AdCallback callback) {
        this.adItem = adItem;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        MainThread.runOnUiThread(new NativeFailedRunnable(this, errorCode, this.callback));
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        MainThread.runOnUiThread(new AdEventTask(this, 7, ad, this.callback));
    }

    @Override
    public final void onAdClicked() {
        AppLogger.debug("AdManager", "admob native clicked");
    }
}
