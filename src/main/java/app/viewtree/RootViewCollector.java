/*
 * Finds the distinct, visible root views behind the currently tracked sessions and hands each one
 * to a callback in ascending Z order. Each root goes with the tree walker, so the callback can
 * descend into it. The collector's own view state is an object built from zeros and tagged by
 * whether the UI mode is television. ViewTracker builds it around the same ViewTreeWalker it
 * holds.
 */
package app.viewtree;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewParent;

import com.iab.omid.library.vungle.utils.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

import app.session.DeviceType;
import app.session.OutputStatus;
import app.session.TrackedSession;

/**
 * Collects the root views of the visible tracked views, ordered by elevation, and hands
 * each of them to the callback together with the {@link ViewTreeWalker}.
 */
public class RootViewCollector implements ViewScanner {

    /**
     * Scanner passed to every callback for descending below each root; it is the ViewTreeWalker
     * given at construction.
     */
    public final ViewScanner walker;

    public RootViewCollector(ViewTreeWalker walker) {
        this.walker = walker;
    }

    @Override
    public final JSONObject getViewState(View view) {
        final JSONObject obj = com.iab.omid.library.vungle.utils.c_2.a(0, 0, 0, 0);
        OutputStatus outputStatus = f_2.a;
        UiModeManager uiModeManager = com.iab.omid.library.vungle.utils.a_2.a;
        DeviceType deviceType;
        // With no UiModeManager the device counts as OTHER. Only UI_MODE_TYPE_TELEVISION gives
        // CTV, and normal mode gives MOBILE.
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType == Configuration.UI_MODE_TYPE_NORMAL) {
                deviceType = DeviceType.MOBILE;
            } else if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                deviceType = DeviceType.CTV;
            } else {
                deviceType = DeviceType.OTHER;
            }
        } else {
            deviceType = DeviceType.OTHER;
        }
        // Only a CTV device gets f_2.a; every other type, including MOBILE, gets
        // OutputStatus.UNKNOWN.
        com.iab.omid.library.vungle.utils.c_2.c(obj, deviceType != DeviceType.CTV ? OutputStatus.UNKNOWN : f_2.a);
        return obj;
    }

    @Override
    public final void iterateChildren(View rootView, JSONObject obj, ViewCallback viewCallback, boolean z, boolean z2) {
        final ArrayList<View> views = new ArrayList<View>();

        final com.iab.omid.library.vungle.internal.c_2 omid = com.iab.omid.library.vungle.internal.c_2.c;
        // When c_2.c is null, no sessions are read, the list stays empty and the callback is never
        // invoked.
        if (null != omid) {
            Collection<TrackedSession> sessions = omid.a();
            IdentityHashMap<View, View> compatHashMap =
                    new IdentityHashMap<View, View>(sessions.size() * 2 + 3);

            for (TrackedSession session : sessions) {
                final View candidate = session.viewReference.get();
                // Sessions whose view is no longer held by the reference are skipped.
                if (null == candidate) {
                    continue;
                }

                // Visible only if attached, shown, and no view up the parent chain is fully transparent.
                boolean visible = false;
                if (candidate.isAttachedToWindow() && candidate.isShown()) {
                    visible = true;
                    View current = candidate;
                    // Walks from the candidate up through every View parent; a zero alpha on any
                    // of them, the root included, marks the candidate hidden.
                    while (current != null) {
                        if (current.getAlpha() == 0.0f) {
                            visible = false;
                            break;
                        }
                        ViewParent parent = current.getParent();
                        current = parent instanceof View ? (View) parent : null;
                    }
                }
                if (!visible) {
                    continue;
                }

                final View rootCandidate = candidate.getRootView();

                if (null == rootCandidate || compatHashMap.containsKey(rootCandidate)) {
                    continue;
                }

                compatHashMap.put(rootCandidate, rootCandidate);

                final float rootCandidateZ = rootCandidate.getZ();
                int index = views.size();

                // Insertion sort by Z: the new root moves left only past strictly higher Z, so
                // ties keep their arrival order. For example, Z list [0, 2, 5] plus a new 2
                // inserts at index 2, giving [0, 2, 2, 5].
                while (index > 0 && views.get(index - 1).getZ() > rootCandidateZ) {
                    index--;
                }
                views.add(index, rootCandidate);
            }
        }

        for (View rootView2 : views) {
            // Each root goes to the callback in ascending Z order, with the walker, the caller's
            // obj and z2 passed unchanged.
            viewCallback.onChildView(rootView2, walker, obj, z2);
        }
    }

}
