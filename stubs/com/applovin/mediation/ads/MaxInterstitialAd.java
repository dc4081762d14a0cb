package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for the AppLovin MAX interstitial (the AppLovin SDK is not served here). A load answers
 * the listener on the main thread; a show draws nothing, uses up the ad and is counted in
 * shownCount.
 */
public class MaxInterstitialAd {
    public static int shownCount;

    public final String adUnitId;
    public MaxAdListener listener;
    public MaxAdRevenueListener revenueListener;
    public MaxAd loadedAd;
    public boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.INVALID_AD_UNIT_ID, "empty ad unit id"));
            } else {
                loadedAd = new MaxAd(adUnitId);
                listener.onAdLoaded(loadedAd);
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null && !destroyed;
    }

    public void showAd(String placement) {
        if (!isReady()) {
            return;
        }
        MaxAd ad = loadedAd;
        ad.placement = placement;
        loadedAd = null;
        shownCount++;
        listener.onAdDisplayed(ad);
    }

    public void destroy() {
        destroyed = true;
    }
}
