/*
 * Adapts AdMob's AdListener to the app's NativeAdListener for native loads. A click is passed on
 * unchanged. A LoadAdError is logged with its message and code, and then only its integer code
 * reaches the listener.
 */
package lib.android.ads.aditem;

import app.ads.callback.NativeAdListener;

import com.bradaria.android.utils.log.AppLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class AdMobNativeErrorListener extends AdListener {
    public final NativeAdListener callback;

    public AdMobNativeErrorListener(NativeAdListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdClicked() {
        this.callback.onAdClicked();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AppLogger.errorMessage("AdManager", "load native fail:" + error.getMessage() + " errCode:" + error.getCode());
        this.callback.onAdFailedToLoad(error.getCode());
    }
}
