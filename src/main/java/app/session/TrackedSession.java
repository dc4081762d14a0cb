package app.session;

import android.view.View;

import java.lang.ref.WeakReference;

/** A session that tracks one view. */
public class TrackedSession {
    public WeakReference<View> viewReference;
}
