package com.applovin.mediation;

/** Stand-in for the AppLovin MAX revenue listener (the AppLovin SDK is not served here). */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
