/*
 * Receives a loaded native ad, a load failure's error code, or an ad click.
 */
package app.ads.callback;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdListener {

    void onNativeAdLoaded(NativeAd nativeAd);

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();
}
