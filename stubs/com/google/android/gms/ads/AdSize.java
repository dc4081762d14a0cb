package com.google.android.gms.ads;

/** Stand-in for a Google Mobile Ads banner size (play-services-ads is not served here). */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
