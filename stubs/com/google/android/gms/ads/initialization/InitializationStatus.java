package com.google.android.gms.ads.initialization;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads init status (play-services-ads is not served here). The
 * stand-in has no mediation adapters, so the map is empty.
 */
public class InitializationStatus {
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return new HashMap<>();
    }
}
