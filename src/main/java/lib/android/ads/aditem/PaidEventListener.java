/*
 * Routes an AdMob paid event to the matching AdMobManager's reportAdMobRevenue. The adType fixed
 * at construction decides the casts: owner becomes the banner listener, interstitial load
 * callback, native callback or app-open load callback, and target becomes the matching ad object.
 * The target's response info supplies the mediation adapter class name. Each branch logs the
 * currency code and micros value before reporting.
 */
package lib.android.ads.aditem;

import com.bradaria.android.utils.log.AppLogger;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public final class PaidEventListener implements OnPaidEventListener {
    // 0 banner, 1 interstitial, 2 native, otherwise app open
    public final int adType;
    public final Object owner;
    public final Object target;

    public PaidEventListener(Object owner, Object target, int adType) {
        this.adType = adType;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        // Callers must pair adType with matching owner and target classes, because the casts are
        // unchecked.
        switch (this.adType) {
            case 0: {
                AdMobBannerListener listener = (AdMobBannerListener) this.owner;
                AdView adView = (AdView) this.target;
                AppLogger.info("AdManager", "admob banner OnPaidEventListener CurrencyCode:" + value.getCurrencyCode() + " adValue:" + value.getValueMicros());
                String adapterName = adView.getResponseInfo().getMediationAdapterClassName();
                // The manager's configured format, turned into a string, labels the revenue in the
                // banner, interstitial and native branches.
                listener.adItem.reportAdMobRevenue(value, adapterName, listener.adItem.format.toString());
                break;
            }
            case 1: {
                AdMobInterstitialCallback loadCallback = (AdMobInterstitialCallback) this.owner;
                InterstitialAd ad = (InterstitialAd) this.target;
                AppLogger.info("AdManager", "AdMob Insert OnPaidEventListener CurrencyCode:" + value.getCurrencyCode() + " adValue:" + value.getValueMicros());
                String adapterName = ad.getResponseInfo().getMediationAdapterClassName();
                loadCallback.adItem.reportAdMobRevenue(value, adapterName, loadCallback.adItem.format.toString());
                break;
            }
            case 2: {
                AdMobNativeCallback nativeCallback = (AdMobNativeCallback) this.owner;
                NativeAd ad = (NativeAd) this.target;
                AppLogger.info("AdManager", "AdMob native OnPaidEventListener CurrencyCode:" + value.getCurrencyCode() + " adValue:" + value.getValueMicros());
                String adapterName = ad.getResponseInfo().getMediationAdapterClassName();
                nativeCallback.adItem.reportAdMobRevenue(value, adapterName, nativeCallback.adItem.format.toString());
                break;
            }
            // Any adType other than 0, 1 or 2 is handled as app open. That branch reports through
            // the callback's manager field and labels revenue with the fixed string ADMOB_OPEN
            // instead of a format.
            default: {
                AdOpenLoadCallback openCallback = (AdOpenLoadCallback) this.owner;
                AppOpenAd ad = (AppOpenAd) this.target;
                AppLogger.info("AdManager", "AdMob AdOpen OnPaidEventListener CurrencyCode:" + value.getCurrencyCode() + " adValue:" + value.getValueMicros());
                String adapterName = ad.getResponseInfo().getMediationAdapterClassName();
                openCallback.manager.reportAdMobRevenue(value, adapterName, "ADMOB_OPEN");
            }
        }

    }
}
