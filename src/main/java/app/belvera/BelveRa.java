package app.belvera;

import com.facebook.m_2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class BelveRa {

    /**
     * Weak keys let a reported object be garbage collected; it then drops out of this set.
     */
    public static final Set reportedObjects = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    public static boolean enabled = false;

    // Remembers the object whose code threw and, when m_2.b() allows it, hands the throwable to the instrument classes.
    public static void reportCrash(Object o, Throwable t) {
        // While disabled, nothing is recorded or forwarded.
        if (enabled) {
            reportedObjects.add(o);
            if (m_2.b()) {
                com.facebook.internal.instrument.b.a(t);
                new com.facebook.internal.instrument.c_2(t, com.facebook.internal.instrument.c_2.c_3.CrashShield).b();
            }
        }
    }

    public static boolean isReported(Object o) {
        return reportedObjects.contains(o);
    }
}
