// Stand-in for the Open Measurement SDK bundled in an ad network's SDK (not served): the registry
// of tracked sessions.
package com.iab.omid.library.vungle.internal;

import java.util.ArrayList;
import java.util.Collection;

import app.session.TrackedSession;

public final class c_2 {
    public static final c_2 c = new c_2();

    public final ArrayList<TrackedSession> sessions = new ArrayList<>();

    public Collection<TrackedSession> a() {
        return sessions;
    }
}
