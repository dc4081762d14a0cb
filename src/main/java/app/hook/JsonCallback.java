package app.hook;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record that writes itself into a JSON object; its JSON constructor reads the same keys back.
 */
public interface JsonCallback {
    void onParsed(JSONObject json) throws JSONException;
}
