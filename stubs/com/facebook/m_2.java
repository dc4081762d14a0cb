// Stand-in for the Facebook SDK's crash instrumentation, under the obfuscated name the app calls.
package com.facebook;

public final class m_2 {
    public static boolean enabled;

    public static boolean b() {
        return enabled;
    }
}
