package response

import app.models.Attachment
import kotlinx.serialization.Serializable

/** The stored files of one uploads/multi call. */
@Serializable
data class UploadMultiResponse(
    val data: List<Attachment>? = null
)
