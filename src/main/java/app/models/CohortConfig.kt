/*
 * Holds a Gson-mapped active flag and an integer value_date read from JSON.
 */
package app.models

import com.google.gson.annotations.SerializedName

data class CohortConfig(
    @SerializedName("active")
    val isActive: Boolean,
    @SerializedName("value_date")
    val valueDate: Int
)
