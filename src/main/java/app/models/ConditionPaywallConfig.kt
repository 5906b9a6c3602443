/*
 * Wraps a list of named boolean conditions into one configuration object.
 */
package app.models

data class ConditionPaywallConfig(
    val data: List<ConditionPaywall>,
)
