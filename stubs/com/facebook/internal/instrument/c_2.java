// Stand-in for the Facebook SDK's crash instrumentation, under the obfuscated name the app calls.
// in memory.
package com.facebook.internal.instrument;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public static final List<c_2> saved = new ArrayList<>();

    public enum c_3 {
        CrashShield
    }

    public final Throwable throwable;
    public final c_3 type;

    public c_2(Throwable throwable, c_3 type) {
        this.throwable = throwable;
        this.type = type;
    }

    public void b() {
        saved.add(this);
    }
}
