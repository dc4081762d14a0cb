package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads full-screen callback (play-services-ads is not served here). */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
