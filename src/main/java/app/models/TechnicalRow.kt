package app.models

/**
 * One row of the VIN technical table: a section heading when [title] is set, else a [key]/[value]
 * row. [isTop], [isBottom] and [isSingle] tell the row's place in its group (which corners are
 * rounded); [hasLineBottom] draws the divider under a row inside a group.
 */
data class TechnicalRow(
    val title: String? = null,
    val key: String? = null,
    val value: String? = null,
    val isTop: Boolean = false,
    val isBottom: Boolean = false,
    val isSingle: Boolean = false,
    val hasLineBottom: Boolean = true,
)
