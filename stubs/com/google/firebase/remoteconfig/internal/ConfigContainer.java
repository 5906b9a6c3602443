// Stand-in for Firebase Remote Config's config container (not served here): the values of one cache.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

public class ConfigContainer {
    final Map<String, String> configs;

    ConfigContainer(Map<String, String> configs) {
        this.configs = configs;
    }
}
