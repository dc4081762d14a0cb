package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads init listener (play-services-ads is not served here). */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
