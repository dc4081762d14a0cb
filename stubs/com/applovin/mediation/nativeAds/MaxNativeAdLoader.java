package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for the AppLovin MAX native loader (the AppLovin SDK is not served here). A load
 * answers the listener on the main thread with an ad and no view; rendering fills nothing of its
 * own into the app's view and is counted in renderedCount.
 */
public class MaxNativeAdLoader {
    public static int renderedCount;

    public final String adUnitId;
    public MaxNativeAdListener listener;
    public MaxAdRevenueListener revenueListener;
    public String placement;
    public boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(MaxError.INVALID_AD_UNIT_ID, "empty ad unit id"));
            } else {
                listener.onNativeAdLoaded(null, new MaxAd(adUnitId));
            }
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (ad == null) {
            return false;
        }
        renderedCount++;
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
