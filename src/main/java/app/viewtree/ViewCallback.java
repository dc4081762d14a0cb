package app.viewtree;

import android.view.View;

import org.json.JSONObject;

/** Called for each child view that a ViewScanner visits. */
public interface ViewCallback {
    void onChildView(View view, ViewScanner scanner, JSONObject obj, boolean z);
}
