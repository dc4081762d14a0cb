/*
 * Receives the AdMob interstitial load result without acting on it directly. Both the loaded
 * InterstitialAd and a LoadAdError are packed, with this callback and the caller's AdCallback,
 * into an AdEventTask run through MainThread.runOnUiThread. The class keeps no state beyond the
 * two references set at construction.
 */
package lib.android.ads.aditem;

import app.ads.callback.AdCallback;

import com.bradaria.android.utils.MainThread;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitial load callback. Load results are acted on on the main thread.
 */
class AdMobInterstitialCallback extends InterstitialAdLoadCallback {
    public final AdMobManager adItem;
    public final AdCallback callback;

    public AdMobInterstitialCallback(AdMobManager adItem, AdCallback callback) {
        this.adItem = adItem;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        MainThread.runOnUiThread(new AdEventTask(this, 6, error, this.callback));
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        MainThread.runOnUiThread(new AdEventTask(this, 5, ad, this.callback));
    }
}
