/*
 * Handles the camera result for the issue report and serves as an a_2 step forwarding to q4.c_2.
 * On success it shows the remove button, stores the photo as Base64 and displays it.
 */
package p4

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.extensions.visible
import com.bumptech.glide.Glide
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import java.io.ByteArrayOutputStream

class q_2(
    @JvmField val target: Any
) : r4.b_2.a_2<Any?>, ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val activity = target as ReportIssueActivity
        if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
            val file = activity.photoFile
            // With no photo file, an OK result changes nothing.
            if (file != null) {
                activity.binding.imgRemove.visible()
                // A file that cannot be decoded makes the !! throw a NullPointerException.
                val bitmap = BitmapFactory.decodeFile(file.toString())!!
                val stream = ByteArrayOutputStream()
                // JPEG at quality 100 re-encodes the image at the highest setting, so the stored
                // bytes can be larger than the file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                // DEFAULT encoding inserts line breaks into the string.
                activity.photoBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                // The preview loads from the file, not from the encoded bytes.
                Glide.with(activity).load(file).into(activity.binding.imgPhoto)
            }
        }
    }

    override fun execute(): Any? {
        return (target as q4.c_2).g()
    }
}
