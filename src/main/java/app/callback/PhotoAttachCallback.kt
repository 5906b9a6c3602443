/*
 * The activity owns photoFile and imagePath; this callback reads the first, fills the second and
 * shows the preview, while toJpegBase64 does the encoding.
 */
package app.callback

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.extensions.show
import com.bumptech.glide.Glide
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import java.io.ByteArrayOutputStream

/**
 * Result of the camera capture of the report screen: on RESULT_OK the photo the camera wrote to
 * the activity's photoFile becomes the report's attachment (JPEG, Base64, in imagePath) and is
 * shown in the preview with its remove button.
 */
class PhotoAttachCallback(private val activity: ReportIssueActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other code, such as a cancelled capture, keeps the earlier attachment and preview.
        if (result.resultCode == Activity.RESULT_OK) {
            // A null photoFile means nothing was captured; a file that does not decode as an image
            // changes nothing either.
            val file = activity.photoFile ?: return
            val bitmap = BitmapFactory.decodeFile(file.toString()) ?: return
            activity.binding.imgRemove.show()
            // The whole decoded bitmap is re-encoded, so the string grows with the photo's
            // resolution.
            activity.imagePath = bitmap.toJpegBase64()
            // Glide loads the file itself, not the re-encoded bitmap, for the preview.
            Glide.with(activity).load(file).into(activity.binding.imageView)
        }
    }
}

/** The bitmap as a quality-100 JPEG in Base64, the form a report's attachment is sent in. */
fun Bitmap.toJpegBase64(): String {
    val stream = ByteArrayOutputStream()
    // Quality 100 is the highest JPEG setting and gives the largest output.
    compress(Bitmap.CompressFormat.JPEG, 100, stream)
    // DEFAULT wraps the output into lines of 76 characters.
    return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
}
