package app.viewtree;

import android.view.View;

import org.json.JSONObject;

/** Reads a view's state and visits its children. */
public interface ViewScanner {
    JSONObject getViewState(View view);

    void iterateChildren(View view, JSONObject obj, ViewCallback viewCallback, boolean z, boolean z2);
}
