/*
 * Callers compare these ordinals as plain numbers, so reordering the constants changes their
 * meaning.
 */
package vehicle

/** The kinds of VIN check; their ordinals travel as the "vin_type" extra. */
enum class VinType {
    BASIC,
    TECHNICAL,
    RECALL
}
