package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Stand-in for the Facebook App Events logger, under the name the app calls it by (the Facebook
 * SDK is not served here). It records events and purchases; every logger shares the record.
 */
public class o_2 {
    public static final List<String> eventNames = new ArrayList<>();
    public static final List<Bundle> eventParams = new ArrayList<>();
    public static final List<BigDecimal> purchases = new ArrayList<>();

    public o_2(Context context) {
    }

    /** Logs an event. */
    public void f(String name, Bundle params) {
        eventNames.add(name);
        eventParams.add(params);
    }

    /** Logs a purchase of the amount in the currency. */
    public void g(BigDecimal amount, Currency currency, Bundle params) {
        purchases.add(amount);
    }
}
