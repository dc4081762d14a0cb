package com.applovin.mediation;

/**
 * Stand-in for an AppLovin MAX ad (the AppLovin SDK is not served here). No network fills the
 * stand-in's ads, so the network name is empty and the revenue is 0 unless set.
 */
public class MaxAd {
    public final String adUnitId;
    public String placement;
    public String networkName = "";
    public double revenue;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPlacement() {
        return placement;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getRevenue() {
        return revenue;
    }
}
