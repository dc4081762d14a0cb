package app.hook;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The clones' system settings (ActivityServiceImpl.settingsStore): by type (system, secure,
 * global), then by user, a key-value map; each user's maps are read from one file on first use,
 * and written back by SettingsHandler after a change.
 */
public final class SettingsCache {
    public final SparseArray[] settingsByType = {new SparseArray(), new SparseArray(), new SparseArray()};
    public HandlerThread settingsThread;
    public Handler settingsHandler;

    public static File getSettingsFile(int userId) {
        return new File(StoragePaths.getDataDir(), "settings_" + userId + ".json");
    }

    public final String getSetting(int userId, int type, String key) {
        if (type >= settingsByType.length || userId < 0) {
            return null;
        }
        synchronized (SettingsCache.class) {
            if (settingsByType[type].get(userId) == null) {
                loadSettings(userId);
            }
            return (String) ((HashMap) settingsByType[type].get(userId)).get(key);
        }
    }

    /** Reads the user's maps of every type; a missing or unreadable file gives empty maps. */
    public final void loadSettings(int userId) {
        JSONArray types = null;
        File file = getSettingsFile(userId);
        try {
            if (file.exists()) {
                types = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            types = null;
        }
        for (int type = 0; type < settingsByType.length; type++) {
            HashMap values = new HashMap();
            JSONObject json = types != null ? types.optJSONObject(type) : null;
            if (json != null) {
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.isNull(key) ? null : json.optString(key));
                }
            }
            settingsByType[type].put(userId, values);
        }
    }

    public final void saveSettings(int userId) {
        JSONArray types = new JSONArray();
        synchronized (SettingsCache.class) {
            for (SparseArray byUser : settingsByType) {
                Map values = (Map) byUser.get(userId);
                types.put(values != null ? new JSONObject(values) : new JSONObject());
            }
        }
        try {
            Files.write(getSettingsFile(userId).toPath(), types.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // kept in memory; written again on the next change
        }
    }
}
