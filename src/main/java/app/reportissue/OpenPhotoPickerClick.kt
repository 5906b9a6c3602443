/*
 * Click handler that creates a fresh camera dialog, registers listeners for both of its result
 * keys on the activity's fragment manager, then shows the dialog.
 */
package app.reportissue

import android.view.View
import app.callbacks.CameraResultListener
import com.fenrimex.android.ui.setting.issue.CameraDialogFragment
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import kotlin.jvm.internal.Lambda

class OpenPhotoPickerClick(private val activity: ReportIssueActivity) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        val cameraDialog = CameraDialogFragment()
        // Registered before show so the dialog's result has a receiver; each listener is bound to
        // the activity's lifecycle, gets this dialog to dismiss, and replaces any earlier listener
        // for its key.
        activity.supportFragmentManager.setFragmentResultListener(
            "request_camera", activity,
            CameraResultListener(activity, cameraDialog)
        )
        activity.supportFragmentManager.setFragmentResultListener(
            "request_gallery", activity,
            CameraDialogResultListener(activity, cameraDialog)
        )
        cameraDialog.show(activity.supportFragmentManager, CameraDialogFragment::class.java.name)
    }
}
