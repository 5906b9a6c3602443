/*
 * Holds one named condition together with its true or false value.
 */
package app.models

data class ConditionPaywall(
    val name: String,
    val value: Boolean,
)
