package lib.android.ads.aditem;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * For revenue callbacks, owner must be an InterstitialListener; any other owner makes
 * onAdRevenuePaid throw ClassCastException. A loaded AdMob native ad is handed to owner, the
 * native callback.
 */
public final class NativeRevenueListener implements MaxAdRevenueListener, NativeAd.OnNativeAdLoadedListener {

    public final Object owner;

    public NativeRevenueListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        InterstitialListener listener = (InterstitialListener) owner;
        listener.owner.reportMaxRevenue(listener.owner.format.toString(), maxAd);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ((app.ads.callback.NativeAdListener) owner).onNativeAdLoaded(nativeAd);
    }
}
