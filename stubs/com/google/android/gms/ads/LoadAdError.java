package com.google.android.gms.ads;

/** Stand-in for a Google Mobile Ads load error (play-services-ads is not served here). */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error the stand-ins answer a load with when the ad unit id is empty. */
    static LoadAdError emptyUnitId() {
        return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: empty ad unit id");
    }
}
