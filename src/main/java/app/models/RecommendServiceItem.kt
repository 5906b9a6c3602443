/*
 * Pairs a ServiceType with an icon resource id, title and description.
 */
package app.models

import app.maintenance.ServiceType

data class RecommendServiceItem(
    val serviceType: ServiceType,
    val iconResource: Int,
    val title: String,
    val description: String
)
