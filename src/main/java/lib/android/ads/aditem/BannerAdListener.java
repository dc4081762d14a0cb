/*
 * Turns MAX banner SDK callbacks into work on the MaxAdItem that owns the view. The owner, the
 * banner view and the caller's AdCallback are fixed at construction. Load outcomes are not handled
 * here; each is wrapped with these values into a runnable and posted through
 * MainThread.runOnUiThread. As a result, owner state such as loading and bannerTimeout changes on
 * the main thread.
 */
package lib.android.ads.aditem;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import app.ads.callback.AdCallback;
import com.bradaria.android.utils.MainThread;
import com.bradaria.android.utils.log.AppLogger;

/**
 * Listener for one MAX banner view. A click is tracked as ad_click, other view events are only
 * logged, a load failure is handed to AdEventTask case 0 and a loaded banner to
 * AdCallbackRunnable.
 */
class BannerAdListener implements MaxAdViewAdListener {

    public final MaxAdItem owner;
    public final MaxAdView adView;
    public final AdCallback callback;

    public BannerAdListener(MaxAdItem owner, MaxAdView adView, AdCallback callback) {
        this.owner = owner;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        MaxAdItem adItem = owner;
        // Clicks are the only event counted through trackAdEvent, tagged with the owner's scene
        // and source name.
        adItem.trackAdEvent("ad_click", adItem.scene, adItem.sourceName);
        AppLogger.debugArgs("AdManager", new StringBuilder().append(adItem.scene).append(" max_banner_clicked").toString());
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
        AppLogger.debugArgs("AdManager", "onAdCollapsed", owner.sourceName);
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
        AppLogger.debugArgs("AdManager", "max_banner_display_failed  ErrorCode = " + error.getCode() + " message: " + error.getMessage(), owner.scene, owner.sourceName);
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        AppLogger.debugArgs("AdManager", "max_banner_onAdDisplayed " + owner.scene, owner.sourceName);
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
        AppLogger.debugArgs("AdManager", "onAdExpanded", owner.sourceName);
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        AppLogger.debugArgs("AdManager", owner.scene + " max_banner_hidden", maxAd.getNetworkName(), owner.sourceName);
    }

    @Override
    public final void onAdLoadFailed(String s, MaxError maxError) {
        // Passes this listener rather than the owner, and case 0 reaches the MaxAdItem through the
        // owner field; the ad unit id string is not used.
        MainThread.runOnUiThread(new AdEventTask(this, 0, maxError, callback));
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // Success goes to AdCallbackRunnable rather than AdEventTask, and it receives the banner
        // view captured at construction besides the loaded ad.
        MainThread.runOnUiThread(new AdCallbackRunnable(this, maxAd, adView, callback, 2));
    }
}
