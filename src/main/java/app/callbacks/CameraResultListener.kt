/*
 * Handles the photo dialog's fragment result: only the camera key with RESULT_OK builds a capture
 * intent, and anything else is ignored and leaves the dialog open. Inside run, the activity
 * supplies packageManager, createImageFile and galleryLauncher.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentResultListener
import com.fenrimex.android.ui.setting.issue.CameraDialogFragment
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import java.io.IOException

/**
 * The camera choice of the photo dialog ("request_camera" with RESULT_OK): opens the camera app to
 * write a full-size photo into a new file of the app's pictures folder, shared through the app's
 * FileProvider; the capture's result goes to the activity's galleryLauncher.
 */
class CameraResultListener(
    private val activity: ReportIssueActivity,
    private val dialog: CameraDialogFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.run {
            // getInt gives 0 for a missing "result" and RESULT_OK is -1, so a bundle without that
            // entry is not taken as OK.
            if (requestKey == "request_camera" && result.getInt("result") == Activity.RESULT_OK) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    // With no camera app or a failed file creation there is no launch, yet the
                    // dialog is still closed.
                    resolveActivity(packageManager)?.also {
                        val photo = try {
                            createImageFile()
                        } catch (ex: IOException) {
                            null
                        }
                        photo?.also {
                            // The file is handed to the camera app as a content URI from
                            // FileProvider; the authority must match the provider the app
                            // declares, or getUriForFile throws.
                            val photoUri: Uri = FileProvider.getUriForFile(activity, "com.fenrimex.android.provider", it)
                            // The camera writes the full image to this URI.
                            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                            // Inside apply, this is the intent being built, so that intent is what
                            // the launcher starts.
                            galleryLauncher.launch(this)
                        }
                    }
                }
                dialog.dismiss()
            }
        }
    }
}
