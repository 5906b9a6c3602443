/*
 * Each row carries its own rounding and divider flags, so whoever builds the list decides the
 * grouping; hasLineBottom defaults to true, so only rows without a divider need to set it.
 */
package app.models

/**
 * One row of the VIN technical table: a section heading when [title] is set, else a [specifications]/[value]
 * row. [topLine], [bottomLine] and [moreLine] tell the row's place in its group (first, last, alone: which corners
 * are rounded); [hasLineBottom] draws the divider under a row inside a group. The adapter reads them as [key],
 * [isTop], [isBottom] and [isSingle].
 */
data class TechnicalRow(
    val title: String? = null,
    val specifications: String? = null,
    val value: String? = null,
    val topLine: Boolean = false,
    val bottomLine: Boolean = false,
    val moreLine: Boolean = false,
    val hasLineBottom: Boolean = true,
) {
    /**
     * Computed on each read, these aliases always match the fields they mirror, copies included.
     */
    val key get() = specifications
    val isTop get() = topLine
    val isBottom get() = bottomLine
    val isSingle get() = moreLine
}
