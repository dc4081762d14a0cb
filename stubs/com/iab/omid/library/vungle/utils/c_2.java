// Stand-in for the Open Measurement SDK bundled in an ad network's SDK (not served): JSON helpers
// of the view-state records.
package com.iab.omid.library.vungle.utils;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.OutputStatus;

public final class c_2 {
    public static JSONObject a(int x, int y, int width, int height) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException ignored) {
        }
        return obj;
    }

    public static void c(JSONObject obj, OutputStatus status) {
        try {
            obj.put("outputStatus", status.name());
        } catch (JSONException ignored) {
        }
    }
}
