// Stand-in for Firebase Remote Config's value cache (not served here): one set of key/value strings.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

public class ConfigCacheClient {
    final Map<String, String> values;

    public ConfigCacheClient(Map<String, String> values) {
        this.values = values;
    }
}
