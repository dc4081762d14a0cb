/*
 * Constructing an instance wraps the current Instrumentation in an InstrumentationDelegate2 and
 * installs that delegate as the activity thread's instrumentation. A static helper swaps a
 * Bundle's backing parcel for a fresh one.
 */
package app.hook;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Parcel;

public final class InstrumentationHook2 {
    public static final LazyHookFactory lock = new LazyHookFactory();
    public final Instrumentation instrumentation = ActivityThreadHooks.getInstrumentation();
    public InstrumentationDelegate2 stub;

    public InstrumentationHook2() {
        if (stub == null) {
            stub = new InstrumentationDelegate2(instrumentation);
        }
        ActivityThreadHooks.setInstrumentation(stub);
    }

    // Replaces the bundle's parcelled data with an empty parcel and recycles the previous one
    public static void marshalBundle(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        // The new parcel holds a single int 0 and is rewound to position 0, so the bundle reads it
        // from the start.
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        Parcel previous = BundleHook.parcelField != null ? (Parcel) BundleHook.parcelField.get(bundle) : null;
        if (BundleHook.parcelField != null) {
            BundleHook.parcelField.set(bundle, parcel);
        }
        // The old parcel is recycled only after the field points at the new one, and only if there
        // was one.
        if (previous != null) {
            previous.recycle();
        }
    }
}
