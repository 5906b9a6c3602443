/*
 * Handles the camera dialog's "request_gallery" result: only a result value of -1 acts, clearing
 * the activity's photo file, launching the picker for any image type and closing the dialog. Any
 * other key or value does nothing.
 */
package app.reportissue

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.fenrimex.android.ui.setting.issue.CameraDialogFragment
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity

class CameraDialogResultListener(private val activity: ReportIssueActivity,
                                     private val cameraDialog: CameraDialogFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.run {
            when (requestKey) {
                "request_gallery" -> {
                    when (result.getInt("result")) {
                        -1 -> {
                            // Cleared so the gallery pick is not paired with an earlier camera
                            // file.
                            activity.photoFile = null
                            activity.cameraLauncher.launch("image/*")
                            cameraDialog.dismiss()
                        }
                    }
                }
            }
        }
    }
}
