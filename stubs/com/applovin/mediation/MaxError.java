package com.applovin.mediation;

/** Stand-in for an AppLovin MAX error (the AppLovin SDK is not served here). */
public class MaxError {
    /** The code the stand-ins give a load without an ad unit id. */
    public static final int INVALID_AD_UNIT_ID = -1;

    public final int code;
    public final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** No mediation waterfall runs in the stand-in. */
    public Object getWaterfall() {
        return null;
    }
}
