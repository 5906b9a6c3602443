// Stand-in for Firebase Remote Config (not served here): serves the values of the plain JSON file
// remote_config.json on the class path, which plays the server's part. Only the members the app calls.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final ConfigGetParameterHandler getHandler;

    FirebaseRemoteConfig(Map<String, String> values) {
        getHandler = new ConfigGetParameterHandler(new ConfigCacheClient(values), new ConfigCacheClient(new HashMap<>()));
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig(load("/remote_config.json"));
        return instance;
    }

    /** Each top-level key of the file: a string as it is, anything else as its JSON text. */
    static Map<String, String> load(String resource) {
        Map<String, String> values = new HashMap<>();
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream(resource)) {
            if (in == null) return values;
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (Exception ignored) {
        }
        return values;
    }

    public String getString(String key) {
        String v = value(key);
        return v == null ? "" : v;
    }

    public long getLong(String key) {
        try { return Long.parseLong(getString(key).trim()); } catch (NumberFormatException e) { return 0L; }
    }

    public double getDouble(String key) {
        try { return Double.parseDouble(getString(key).trim()); } catch (NumberFormatException e) { return 0.0; }
    }

    private String value(String key) {
        String v = ConfigGetParameterHandler.getStringFromCache(getHandler.activatedConfigsCache, key);
        return v != null ? v : ConfigGetParameterHandler.getStringFromCache(getHandler.defaultConfigsCache, key);
    }

    /**
     * The settings, including the minimum fetch interval, are ignored, because nothing is ever
     * fetched.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** The file is the server: its values are active from the start. */
    public Task<Boolean> fetchAndActivate() {
        // Answers true on every call. The SDK answers false when the fetched values had already
        // been activated by an earlier call.
        return Tasks.forResult(true);
    }
}
