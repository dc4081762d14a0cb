// Stand-in for the Facebook SDK's crash instrumentation, under the obfuscated name the app calls.
package com.facebook.internal.instrument;

import java.util.ArrayList;
import java.util.List;

public final class b {
    public static final List<Throwable> analysed = new ArrayList<>();

    public static void a(Throwable t) {
        analysed.add(t);
    }
}
