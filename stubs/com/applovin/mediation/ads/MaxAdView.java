package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;

/**
 * Stand-in for the AppLovin MAX banner view (the AppLovin SDK is not served here). It draws
 * nothing; a load answers the listener on the main thread: a loaded ad, or an error where the unit
 * id is empty.
 */
public class MaxAdView extends FrameLayout {
    public final String adUnitId;
    public final HashMap<String, String> extraParameters = new HashMap<>();
    public MaxAdViewAdListener listener;
    public MaxAdRevenueListener revenueListener;
    public String placement;
    public boolean autoRefresh = true;
    public boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.INVALID_AD_UNIT_ID, "empty ad unit id"));
            } else {
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
