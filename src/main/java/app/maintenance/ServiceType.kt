/*
 * Each value equals its entry's name, so INSURANCE is sent as "INSURANCE".
 */
package app.maintenance

/** The kinds of service reminder; [value] is the `serviceType` the server stores. */
enum class ServiceType(val value: String) {
    MAINTENANCE("MAINTENANCE"),
    INSPECTION("INSPECTION"),
    INSURANCE("INSURANCE"),
    REGISTRATION("REGISTRATION"),
}
