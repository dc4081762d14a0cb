package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads paid-event listener (play-services-ads is not served here). */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
