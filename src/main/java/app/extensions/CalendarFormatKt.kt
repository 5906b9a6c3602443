/*
 * Formats a Calendar as a day with an English ordinal suffix, the month name from the default
 * locale and the year, or as a 24-hour time.
 */
package app.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Calendar.formatDateWithOrdinal(): String {
    val dayOfMonth = this[Calendar.DAY_OF_MONTH]

    val monthNameFormat = SimpleDateFormat("MMMM", Locale.getDefault())
    val monthName = monthNameFormat.format(this.time)

    val year = this[Calendar.YEAR]

    // Adds the English ordinal suffix; the month name follows the default locale.
    val suffix = if (dayOfMonth in 11..13) "th" else when (dayOfMonth % 10) {
        // Days 11 to 13 were already given "th", so only days 1, 21 and 31 reach here, for example
        // "21st".
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
    return "${dayOfMonth}$suffix $monthName, $year"
}

fun Calendar.formatTime(): String {
    val hour = this.get(Calendar.HOUR_OF_DAY)
    val minute = this.get(Calendar.MINUTE)
    // Only the minute is padded, so 09:05 prints as "9:05".
    val minuteString = if (minute < 10) "0$minute" else "$minute"

    return "$hour:$minuteString"
}
