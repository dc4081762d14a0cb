/*
 * Scans a view hierarchy one level at a time. It reports a view's on-screen position and size
 * through getViewState. It also passes each direct child of a ViewGroup to a callback together
 * with itself, so the callback can recurse. Children go in index order, or grouped by ascending Z
 * when requested.
 */
package app.viewtree;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * View hierarchy implementation of OpenMeasurement {@link ViewScanner}.
 */
public class ViewTreeWalker implements ViewScanner {

    /**
     * Reused buffer for getLocationOnScreen, overwritten on each call before its values are read.
     */
    public final int[] screenLocation = new int[2];

    @Override
    public final JSONObject getViewState(View view) {
        // A null view yields the state built from four zeros instead of a measured position.
        if (null == view) {
            return com.iab.omid.library.vungle.utils.c_2.a(0, 0, 0, 0);
        } else {
            final int width = view.getWidth();
            final int height = view.getHeight();
            final int[] location = screenLocation;
            view.getLocationOnScreen(location);

            return com.iab.omid.library.vungle.utils.c_2.a(location[0], location[1], width, height);
        }
    }

    @Override
    public final void iterateChildren(View view, JSONObject obj, ViewCallback viewCallback, boolean z, boolean z2) {
        // Views that are not ViewGroups have no children, so nothing is called back.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        final ViewGroup viewGroup = (ViewGroup) view;

        // Children are bucketed by Z, then the buckets are visited in ascending Z with index order
        // kept inside each. For example, A at z=4, B at z=0 and C at z=4 are called back as B, A,
        // C.
        if (z) {
            final Map<Float, List<View>> zToViewsMap = new HashMap<Float, List<View>>();

            int index = 0;
            while (index < viewGroup.getChildCount()) {
                final View child = viewGroup.getChildAt(index);
                List<View> viewList = zToViewsMap.get(child.getZ());

                if (null == viewList) {
                    viewList = new ArrayList<View>();
                    zToViewsMap.put(child.getZ(), viewList);
                }

                viewList.add(child);
                index++;
            }

            final List<Float> sortedZList = new ArrayList<Float>(zToViewsMap.keySet());
            Collections.sort(sortedZList);

            for (Float zValue : sortedZList) {
                final List<View> views = zToViewsMap.get(zValue);

                for (View view2 : views) {
                    // Passing this lets the callback descend into the child with the same walker
                    // and the same obj and z2.
                    viewCallback.onChildView(view2, this, obj, z2);
                }
            }
        } else {
            int index = 0;
            while (index < viewGroup.getChildCount()) {
                // Without Z ordering, children are called back in plain index order.
                viewCallback.onChildView(viewGroup.getChildAt(index), this, obj, z2);
                index++;
            }
        }
    }
}
