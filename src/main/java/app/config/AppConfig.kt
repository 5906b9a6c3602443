/*
 * Reads typed values from Firebase Remote Config through one shared AppConfig, with readValue
 * choosing how to read from the requested class. Numeric and String types go to the matching
 * Remote Config getters. Booleans are resolved by hand against the activated and default caches.
 * Any other class is parsed from a JSON string with Gson. The ad and paywall properties are
 * getters over readValue, so each access reads and parses the config again. remoteConfig must be
 * assigned before use; while it is null, every read returns null.
 */
package app.config

import singleton.SingletonHolder
import app.models.AdmobBannerConfig
import app.models.AdmobInterstitialConfig
import app.models.AdmobInterstitialPaywallConfig
import app.models.ConditionPaywallConfig
import app.models.PaywallConfig
import com.google.gson.Gson
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler

class AppConfig {
    var remoteConfig: FirebaseRemoteConfig? = null

    /**
     * Returns null when remoteConfig is unset; for object types it also returns null when the
     * string is blank or does not parse.
     */
    fun <T> readValue(key: ConfigKey, type: Class<T>): T? {
        val k = key
        val c = type
        val v: Any? = when (c) {
            String::class.java -> remoteConfig?.getString(k.key)
            // An activated value wins only if it matches the true or false pattern. Anything else
            // falls through to the defaults, where a value that does not match the true pattern
            // reads as false.
            Boolean::class.java -> remoteConfig?.let { config ->
                val key = k.key
                val handler = config.getHandler
                val primaryValue = ConfigGetParameterHandler.getStringFromCache(handler.activatedConfigsCache, key)
                if (primaryValue != null && ConfigGetParameterHandler.TRUE_REGEX.matcher(primaryValue).matches()) {
                    // Listeners are notified only when the activated value decides the result, not
                    // when the defaults do.
                    handler.callListeners(key, ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache))
                    true
                } else if (primaryValue != null && ConfigGetParameterHandler.FALSE_REGEX.matcher(primaryValue).matches()) {
                    handler.callListeners(key, ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache))
                    false
                } else {
                    // Fall back to the second value source
                    val fallbackValue = ConfigGetParameterHandler.getStringFromCache(handler.defaultConfigsCache, key)
                    if (fallbackValue != null) {
                        if (ConfigGetParameterHandler.TRUE_REGEX.matcher(fallbackValue).matches()) {
                            true
                        } else {
                            if (!ConfigGetParameterHandler.FALSE_REGEX.matcher(fallbackValue).matches()) {
                                ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Boolean")
                            }
                            false
                        }
                    } else {
                        ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Boolean")
                        false
                    }
                }
            }
            Long::class.java -> remoteConfig?.getLong(k.key)
            // Int and Float are narrowed from the Long and Double getters, and toInt keeps only
            // the low 32 bits, so out-of-range values wrap.
            Int::class.java -> remoteConfig?.getLong(k.key)?.toInt()
            Double::class.java -> remoteConfig?.getDouble(k.key)
            Float::class.java -> remoteConfig?.getDouble(k.key)?.toFloat()
            else -> {
                // JSON object from remote config
                val raw = remoteConfig?.getString(k.key)?.takeIf { it.isNotBlank() }
                raw?.let {
                    try {
                        // Gson maps the JSON onto the requested class; malformed JSON throws, and
                        // the catch turns that into null.
                        Gson().fromJson(it, c)
                    } catch (e: Exception) {
                        e.message
                        null
                    }
                }
            }

        }
        return v as T?

    }

    val bannerConfig get() = readValue(ConfigKey.ADMOB_BANNER_CONFIG, AdmobBannerConfig::class.java)
    val interstitialConfig get() =
        readValue(ConfigKey.ADMOB_INTERSTITIAL_CONFIG, AdmobInterstitialConfig::class.java)

    val interstitialPaywallConfig get() = readValue(
        ConfigKey.ADMOB_INTERSTITIAL_PAYWALL_CONFIG,
        AdmobInterstitialPaywallConfig::class.java
    )

    val paywallCondition get() = readValue(
        ConfigKey.CONDITION_SHOW_PAYWALL_CONFIG,
        ConditionPaywallConfig::class.java
    )

    val paywallConfig get() = readValue(ConfigKey.PAYWALL_CONFIG, PaywallConfig::class.java)

    companion object : SingletonHolder<AppConfig>(::AppConfig)
}
