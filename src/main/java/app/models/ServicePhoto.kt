package app.models

import android.net.Uri

/**
 * Class to hold Service Photo
 *
 * @property attachment the uploaded attachment, if any
 * @property uri the local uri of the photo, if any
 */
data class ServicePhoto(
    val attachment: Attachment? = null,
    val uri: Uri? = null,
)
