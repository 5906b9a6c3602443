/*
 * Formats the gap between a date and now as an English phrase, using the largest whole unit that
 * is at least 1, down to minutes.
 */
package app.extensions

import java.util.Date
import kotlin.math.abs

fun Date.toRelativeTimeString(): String {
    val now = Date()
    // The gap is taken as an absolute value, so a future date also reads as "ago".
    val diffMillis = abs(this.time - now.time)
    val diffDays = (diffMillis / (1000 * 60 * 60 * 24))
    // Years and months count as 365 and 30 days and are truncated, so 364 days gives "12 months
    // ago" and 59 days gives "1 month ago".
    val diffYears = diffDays / 365
    return when {
        diffYears > 0 -> {
            val years = abs(diffYears).toInt()
            "$years ${if (years == 1) "year" else "years"} ago"
        }
        (diffDays / 30).let { it > 0 } -> {
            val months = abs(diffDays / 30).toInt()
            "$months ${if (months == 1) "month" else "months"} ago"
        }
        diffDays > 0 -> {
            val days = abs(diffDays).toInt()
            "$days ${if (days == 1) "day" else "days"} ago"
        }
        (diffMillis / (1000 * 60 * 60)).let { it > 0 } -> {
            // This branch is reached only when the gap is under one day; for example, 90 minutes
            // gives "1 hour ago".
            val hours = abs(diffMillis / (1000 * 60 * 60)).toInt()
            "$hours ${if (hours == 1) "hour" else "hours"} ago"
        }
        (diffMillis / (1000 * 60)).let { it > 0 } -> {
            // A gap under one minute falls through to "a moment ago".
            val minutes = abs(diffMillis / (1000 * 60)).toInt()
            "$minutes ${if (minutes == 1) "minute" else "minutes"} ago"
        }
        else -> "a moment ago"
    }
}
