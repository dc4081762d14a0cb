package com.google.android.gms.ads;

/** Stand-in for the value of a Google Mobile Ads paid event (play-services-ads is not served here). */
public class AdValue {
    public final long valueMicros;
    public final String currencyCode;

    public AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
