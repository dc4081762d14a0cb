// Stand-in for Firebase Remote Config. No config server can be reached here: the remote values are
// served from a JSON file of key -> value (a string, or JSON that is kept as its text) that the
// system property "remoteconfig.file" names. A fetch reads that file and activates its values;
// fetchAndActivate answers true when they differ from the active ones. With no file named (or one
// that can't be read), nothing new is fetched: it answers false and the active values stay (none
// at first, so every string is "").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, FirebaseRemoteConfigValue> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return new Task<>(null);
    }

    public Task<Boolean> fetchAndActivate() {
        String file = System.getProperty("remoteconfig.file", "");
        Map<String, FirebaseRemoteConfigValue> fetched = new HashMap<>();
        try {
            JSONObject values = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, new FirebaseRemoteConfigValue(values.get(key).toString()));
            }
        } catch (IOException | JSONException | RuntimeException e) {
            return new Task<>(false);
        }
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        return new Task<>(changed);
    }

    public String getString(String key) {
        FirebaseRemoteConfigValue value = active.get(key);
        return value == null ? "" : value.asString();
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return new HashMap<>(active);
    }
}
