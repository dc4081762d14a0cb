package com.google.android.gms.ads;

/**
 * Stand-in for a Google Mobile Ads response info (play-services-ads is not served here). No
 * mediation adapter fills the stand-in's ads, so the adapter name is null.
 */
public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
