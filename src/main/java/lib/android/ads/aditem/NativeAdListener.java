/*
 * Forwards MAX native ad load results for one MaxAdItem to the main thread: a failure becomes
 * AdEventTask case 1 and a success becomes case 2. Both carry this listener so the task can reach
 * the owner, while clicks are only logged.
 */
package lib.android.ads.aditem;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.ads.callback.AdCallback;
import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;

class NativeAdListener extends MaxNativeAdListener {

    public final MaxAdItem owner;
    public final AdCallback callback;

    public NativeAdListener(MaxAdItem owner, AdCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        AppLogger.debugArgs("AdManager", new StringBuilder().append(owner.scene).append(" max native click").toString(), owner.sourceName);
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        MainThread.runOnUiThread(new AdEventTask(this, 1, error, callback));
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd maxAd) {
        // The rendered nativeAdView is not passed on; case 2 stores only the MaxAd in the owner's
        // pending native entry.
        MainThread.runOnUiThread(new AdEventTask(this, 2, maxAd, callback));
    }
}
