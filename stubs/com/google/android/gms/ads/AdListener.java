package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads listener (play-services-ads is not served here). */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
