/*
 * Serializable generic response wrapper whose fields all default to null, so missing keys decode.
 */
package response

import kotlinx.serialization.Serializable

@Serializable
data class BaseRemoteResponse<T>(val success:Boolean?=null,val data: T?=null,
                                 val limit:Int?=null,
                                 val page:Int?=null)
