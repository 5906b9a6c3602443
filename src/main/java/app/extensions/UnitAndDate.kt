/*
 * Picks unit labels from a unit-system string and parses or reformats UTC timestamps.
 */
package app.extensions

import java.util.Date

/**
 * Only the exact text "metric" gives metric units; anything else gets imperial.
 */
fun String.pressureUnitFor() = if (this == "metric") "kPa" else "psi"

fun String.distanceUnitFor(abbreviated: Boolean) =
    if (this == "metric") "km" else if (abbreviated) "mi" else "miles"

fun String.parseUtcDate(): Date? {
    val utcFormat = java.text.SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        java.util.Locale.getDefault()
    )
    utcFormat.timeZone = java.util.TimeZone.getTimeZone("UTC")
    return utcFormat.parse(this)
}

/**
 * Parses in the device time zone, unlike parseUtcDate, and throws on text that doesn't match.
 */
fun String.reformatUtcDate(): String {
    val utcFormat = java.text.SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        java.util.Locale.getDefault()
    )
    val dateObj = utcFormat.parse(this)
    return java.text.SimpleDateFormat("dd MMMM, yyyy", java.util.Locale.getDefault())
        .format(dateObj)
}
