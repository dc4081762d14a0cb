/*
 * Forwards full-screen content events for an AdMobManager. A click is tracked as ad_click under
 * the adUnitId string given at construction rather than the manager's scene, while showing and
 * dismissing the content are only logged with the manager's scene2.
 */
package lib.android.ads.aditem;

import com.bradaria.android.utils.log.AppLogger;
import com.google.android.gms.ads.FullScreenContentCallback;

class AdMobFullScreenCallback extends FullScreenContentCallback {
    public final AdMobManager adItem;
    public final String adUnitId;

    public AdMobFullScreenCallback(AdMobManager adItem, String adUnitId) {
        this.adItem = adItem;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdClicked() {
        String placement = this.adUnitId;
        AdMobManager item = this.adItem;
        String sourceName = item.sourceName;
        item.trackAdEvent("ad_click", placement, sourceName);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppLogger.debug("AdManager", "admob callback->onAdDismissedFullScreenContent " + this.adItem.scene2);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppLogger.debug("AdManager", "admob callback->onAdShowedFullScreenContent " + this.adItem.scene2);
    }
}
