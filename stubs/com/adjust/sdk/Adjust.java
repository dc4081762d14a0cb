package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Adjust SDK (not served here): it records the ad revenue it is given. */
public class Adjust {
    public static final List<AdjustAdRevenue> trackedAdRevenue = new ArrayList<>();

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        trackedAdRevenue.add(adRevenue);
    }
}
