package com.google.android.gms.ads.initialization;

/** Stand-in for a Google Mobile Ads adapter status (play-services-ads is not served here). */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
