/*
 * Takes the image picked from the gallery and attaches it to the report screen. It sets the
 * activity's imagePath field and updates its preview views directly, so it must only be used with
 * a live ReportIssueActivity.
 */
package app.reportissue

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.callback.toJpegBase64
import app.extensions.show
import com.bumptech.glide.Glide
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity

/**
 * Result of the gallery pick of the report screen: the picked image becomes the report's
 * attachment (JPEG, Base64, in imagePath) and is shown in the preview with its remove button. A
 * null result (nothing picked) leaves the form unchanged.
 */
class GalleryPhotoCallback(private val activity: ReportIssueActivity) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        if (uri != null) {
            // If the stream cannot be opened or the data does not decode as a bitmap, the method
            // returns before anything changes. use closes the stream either way.
            val bitmap = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
            // Replaces any earlier attachment, so only one image is kept.
            activity.imagePath = bitmap.toJpegBase64()
            activity.binding.imgRemove.show()
            // Glide loads the preview from the uri, not from the decoded bitmap.
            Glide.with(activity).load(uri).into(activity.binding.imageView)
        }
    }
}
