package app.hook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Persists the virtual users of a VirtualUserRegistry in the data directory.
 */
public final class KeyUserIdsJson extends JsonParcelable {
    public final VirtualUserRegistry registry;

    public KeyUserIdsJson(VirtualUserRegistry registry) {
        super(new File(StoragePaths.getDataDir(), "key_user_ids"));
        this.registry = registry;
    }

    public final void load() {
        read();
    }

    public final void save() {
        write();
    }

    @Override
    public final void onParsed(JSONObject json) throws JSONException {
        JSONArray ids = new JSONArray();
        synchronized (registry.users) {
            for (int i = 0; i < registry.users.size(); i++) {
                ids.put(registry.users.keyAt(i));
            }
        }
        json.put("key_user_ids", ids);
    }

    @Override
    public final void readJson(JSONObject json) throws JSONException {
        JSONArray ids = json.getJSONArray("key_user_ids");
        synchronized (registry.users) {
            for (int i = 0; i < ids.length(); i++) {
                int id = ids.getInt(i);
                registry.users.put(id, new VirtualUser(id, "u" + id));
            }
        }
    }
}
