package com.google.android.gms.ads;

/** Stand-in for the media of a Google Mobile Ads native ad (play-services-ads is not served here). */
public interface MediaContent {
    VideoController getVideoController();
}
