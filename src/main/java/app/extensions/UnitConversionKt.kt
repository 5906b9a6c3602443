/*
 * Converts distance and pressure values to imperial units only when the unit string is exactly
 * "imperial", and formats numbers to one decimal place.
 */
package app.extensions

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private const val KmToMilesConversionRate: Double = 0.621371192
private const val MilesToKmConversionRate: Double = 1.609344
private const val KpaToPsiConversionRate: Double = 0.1450377377

fun kpaToPsi(kpa: Double): Double {
    // For example, 100 kPa gives 14.50377377 psi.
    return kpa * KpaToPsiConversionRate
}

/**
 * Any other unit string returns the input as it was, and a null stays null.
 */
fun kilometersToMilesIfImperial(km: Double?, unit: String): Double? =
    if (unit == "imperial") {
        km?.times(KmToMilesConversionRate)
    } else km

fun milesToKilometersIfImperial(km: Double?, unit: String): Double? =
    if (unit == "imperial") {
        km?.times(MilesToKmConversionRate)
    } else km

fun kpaToPsiIfImperial(kpa: Double?, unit: String): Double? =
    if (unit == "imperial") {
        (kpa)?.let { kpaToPsi(kpa = it) }
    } else kpa

fun formatOneDecimal(value: Double): String {
    val symbols = DecimalFormatSymbols(Locale.ENGLISH)
    return DecimalFormat("#,##0.0", symbols).apply {
        // CEILING rounds toward positive infinity, so 14.50377377 prints "14.6" and 1234.51 prints
        // "1,234.6"; English symbols keep the comma and dot in every locale.
        roundingMode = RoundingMode.CEILING
    }.format(value) ?: "0"
}

/**
 * The separate JVM name keeps this extension from sharing a Java signature with the top-level
 * function.
 */
@JvmName("formatOneDecimalOf")
fun Double.formatOneDecimal(): String = formatOneDecimal(this)
