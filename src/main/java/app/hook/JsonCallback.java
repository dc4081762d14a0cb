package app.hook;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A settings record that writes itself into a JSON object.
 */
public interface JsonCallback {
    void onParsed(JSONObject json) throws JSONException;
}
