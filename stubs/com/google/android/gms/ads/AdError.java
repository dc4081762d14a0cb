package com.google.android.gms.ads;

/** Stand-in for a Google Mobile Ads error (play-services-ads is not served here). */
public class AdError {
    /** The code the stand-ins give a request without an ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
