/*
 * Example: 37 psi exceeds 36, so under IMPERIAL that tire shows red, while 240 kPa stays normal
 * under METRIC.
 */
package app.models

/**
 * The unit systems; nameUnit is the value saved and sent as unit_system, valueNormal the tire
 * pressure above which a tire is shown in red (kPa for metric, psi for imperial).
 */
enum class DistanceUnit(val nameUnit: String, val valueNormal: Double) {
    METRIC("metric", 250.0),
    IMPERIAL("imperial", 36.0)
}
