// Stand-in for Firebase Remote Config's value reader (not served here): the activated values and the
// defaults, and the helpers that the app's AppConfig.readValue calls for booleans.
package com.google.firebase.remoteconfig.internal;

import java.util.regex.Pattern;

public class ConfigGetParameterHandler {
    public static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(ConfigCacheClient activated, ConfigCacheClient defaults) {
        activatedConfigsCache = activated;
        defaultConfigsCache = defaults;
    }

    public static String getStringFromCache(ConfigCacheClient cache, String key) {
        return cache.values.get(key);
    }

    public static ConfigContainer getConfigsFromCache(ConfigCacheClient cache) {
        return new ConfigContainer(cache.values);
    }

    /** No listeners are registered in the app. */
    public void callListeners(String key, ConfigContainer configs) {
    }

    public static void logParameterValueDoesNotExist(String key, String type) {
        android.util.Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
