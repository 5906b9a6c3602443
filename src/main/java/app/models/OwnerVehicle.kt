/*
 * Holds a vehicle owner's id, access and refresh tokens, and both tokens' expiry dates as strings,
 * in a form kotlinx.serialization reads and writes.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that lacks any key still decodes.
 */
@Serializable
@SerialName("com.fenrimex.android.data.models.OwnerVehicle")
data class OwnerVehicle(
    @SerialName("_id")
    val id: String? = null,
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("access_token_expired_date")
    val accessTokenExpiredDate: String? = null,
    @SerialName("refresh_token_expired_date")
    val refreshTokenExpiredDate: String? = null,
)
