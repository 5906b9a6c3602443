/*
 * Serializable response pairing an optional success flag with optional access-token data.
 */
package response

import app.models.AccessTokenInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so an empty object decodes to an instance without data.
 */
@Serializable
@SerialName("com.fenrimex.android.data.network.response.TokenBrandResponse")
data class TokenBrandResponse(
    val success: Boolean? = null,
    val data: AccessTokenInfo? = null
)
