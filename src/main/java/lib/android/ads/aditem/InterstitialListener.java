/*
 * Receives MAX callbacks for one interstitial owned by a MaxAdItem. A load success or a load
 * failure is posted to the UI thread as an AdCallbackRunnable, which updates the owner and
 * notifies the callback. A display or a hide is only logged, and a click is tracked as ad_click. A
 * display failure calls onDismiss on the owner's showCallback when one is set.
 */
package lib.android.ads.aditem;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;

import app.ads.callback.AdCallback;
import app.ads.callback.DismissCallback;

class InterstitialListener implements MaxAdListener {
    public final MaxAdItem owner;

    public final MaxInterstitialAd ad;

    public final AdCallback callback;

    public InterstitialListener(MaxAdItem owner, MaxInterstitialAd ad, AdCallback callback) {
        this.owner = owner;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // Mode 0 with this.ad as extra, so the runnable stores the interstitial this listener was
        // built for, not the MaxAd passed in.
        MainThread.runOnUiThread(new AdCallbackRunnable(this, ad, this.ad, callback, 0));
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        AppLogger.debugArgs("AdManager", "onAdDisplayed", owner.sourceName);
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        AppLogger.debugArgs("AdManager", owner.scene + " onAdHidden  mShowScene:" + owner.shownPlacement);
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        MaxAdItem item = owner;
        // sourceName is passed as realPos, which trackAdEvent only logs.
        item.trackAdEvent("ad_click", item.scene, item.sourceName);
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // adUnitId is not used; the failure constructor fixes mode 1 and carries the error
        // alongside this listener's interstitial.
        MainThread.runOnUiThread(new AdCallbackRunnable(this, ad, error, callback));
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Object[] objs = new Object[2];
        objs[0] = "onAdDisplayFailed:" + error.getMessage() + " network=" + ad.getNetworkName();
        objs[1] = owner.sourceName;
        AppLogger.errorArgs("AdManager", objs);
        DismissCallback showCallback = owner.showCallback;
        if (showCallback != null) {
            showCallback.onDismiss();
        }
    }
}
