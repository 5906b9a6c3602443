/*
 * Issue report payload whose car info, attachment, issue, name and email all default to null.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Report(
    @SerialName("car_info")
    val carInfo: String? = null,
    val attachment: String? = null,
    val issue: String? = null,
    val name: String? = null,
    val email: String? = null
)
