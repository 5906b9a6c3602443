package app.models

import kotlinx.serialization.Serializable

/** A brand account's tokens; dates are "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC. */
@Serializable
data class AccessTokenInfo(
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var expiration: String? = null,
    var refreshExpiration: String? = null,
    var owner: OwnerVehicle? = null,
)
