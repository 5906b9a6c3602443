package app.config

import app.location.SingletonHolder
import app.models.AdmobBannerConfig
import app.models.AdmobInterstitialConfig
import app.models.AdmobInterstitialPaywallConfig
import app.models.ConditionPaywallConfig
import app.models.PaywallConfig
import com.google.gson.Gson
import t9.b_2
import u9.j_2

class AppConfig {
    var remoteConfig: b_2? = null

    /**
     * Returns null whenever remoteConfig has not been set.
     */
    fun <T> readValue(k: ConfigKey, c: Class<T>): T? {
        val v: Any? = when (c) {
            String::class.java -> remoteConfig?.c(k.key)
            Boolean::class.java -> remoteConfig?.let { config ->
                val key = k.key
                val handler = config.h
                // The first source wins only when its value matches one of the two boolean
                // patterns; anything else falls through.
                val primaryValue = j_2.c(handler.c, key)
                if (primaryValue != null && j_2.e.matcher(primaryValue).matches()) {
                    handler.a(key, j_2.b(handler.c))
                    true
                } else if (primaryValue != null && j_2.f.matcher(primaryValue).matches()) {
                    handler.a(key, j_2.b(handler.c))
                    false
                } else {
                    // Fall back to the second value source
                    val fallbackValue = j_2.c(handler.d, key)
                    if (fallbackValue != null) {
                        if (j_2.e.matcher(fallbackValue).matches()) {
                            true
                        } else {
                            if (!j_2.f.matcher(fallbackValue).matches()) {
                                // A fallback value matching neither pattern is reported and read
                                // as false.
                                j_2.d(key, "Boolean")
                            }
                            false
                        }
                    } else {
                        // With no value in either source the key is reported and the result is
                        // false.
                        j_2.d(key, "Boolean")
                        false
                    }
                }
            }
            Long::class.java -> remoteConfig?.b(k.key)
            // The value is read as a Long and truncated, so out-of-range numbers wrap.
            Int::class.java -> remoteConfig?.b(k.key)?.toInt()
            Double::class.java -> remoteConfig?.a(k.key)
            // Read as Double and narrowed, so precision may be lost.
            Float::class.java -> remoteConfig?.a(k.key)?.toFloat()
            else -> {
                // JSON object from remote config
                val raw = remoteConfig?.c(k.key)?.takeIf { it.isNotBlank() }
                raw?.let {
                    try {
                        // Malformed JSON yields null rather than throwing to the caller.
                        Gson().fromJson(it, c)
                    } catch (e: Exception) {
                        e.message
                        null
                    }
                }
            }

        }
        // Unchecked cast: a class outside the listed types is parsed from JSON, so c must be a
        // Gson-readable model.
        return v as T?

    }

    fun getBannerConfig() = readValue(ConfigKey.ADMOB_BANNER_CONFIG, AdmobBannerConfig::class.java)
    fun getInterstitialConfig() =
        readValue(ConfigKey.ADMOB_INTERSTITIAL_CONFIG, AdmobInterstitialConfig::class.java)

    fun getInterstitialPaywallConfig() = readValue(
        ConfigKey.ADMOB_INTERSTITIAL_PAYWALL_CONFIG,
        AdmobInterstitialPaywallConfig::class.java
    )

    fun getPaywallCondition() = readValue(
        ConfigKey.CONDITION_SHOW_PAYWALL_CONFIG,
        ConditionPaywallConfig::class.java
    )

    fun getPaywallConfig() = readValue(ConfigKey.PAYWALL_CONFIG, PaywallConfig::class.java)

    companion object : SingletonHolder<AppConfig>(::AppConfig)
}
