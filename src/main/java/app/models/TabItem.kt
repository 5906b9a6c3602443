/*
 * Pairs an icon resource id with a title resource id.
 */
package app.models

data class TabItem(
    val iconResource: Int,
    val titleResource: Int
)
