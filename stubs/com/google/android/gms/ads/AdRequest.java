package com.google.android.gms.ads;

/** Stand-in for a Google Mobile Ads request (play-services-ads is not served here). */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
