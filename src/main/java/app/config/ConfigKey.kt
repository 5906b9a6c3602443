/*
 * Lookups go through an entry's key rather than a literal, so changing a key string makes that
 * entry read another, possibly absent, server value.
 */
package app.config

/**
 * The Remote Config keys the app reads; [key] is the name the config server holds each value under.
 */
enum class ConfigKey(val key: String) {
    ADMOB_AOA_CONFIG("admob_aoa_config"),
    ADMOB_BANNER_CONFIG("admob_banner_config"),
    ADMOB_INTERSTITIAL_CONFIG("admob_interstitial_config"),
    ADMOB_INTERSTITIAL_PAYWALL_CONFIG("admob_interstitial_paywall_config"),
    CONDITION_SHOW_PAYWALL_CONFIG("condition_show_paywall_config"),
    PAYWALL_CONFIG("paywall_config"),
    CAR_LIMIT_CONFIG("car_limit_config"),
    REQUEST_LIMIT_CONFIG("request_limit_config"),
    ONBOARDING_CONFIG("onboarding_config"),
    BANNER_CONTENT_CONFIG("banner_content_config"),
}
