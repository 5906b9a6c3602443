/*
 * Formats epoch milliseconds with a caller-given pattern in the device locale; an invalid pattern
 * yields an empty string.
 */
package app.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Long.formatDate(pattern: String): String {
    return try {
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val netDate = Date(this)
        dateFormat.format(netDate).toString()
    } catch (e: Exception) {
        ""
    }
}
