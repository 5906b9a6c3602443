/*
 * Click handler that ignores the clicked view and closes the camera dialog, posting the
 * "request_gallery" key through the companion's dismissWithResult.
 */
package app.reportissue

import android.view.View
import com.fenrimex.android.ui.setting.issue.CameraDialogFragment
import kotlin.jvm.internal.Lambda

class GalleryOptionClick(private val issueDialog: CameraDialogFragment) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        with(CameraDialogFragment) { issueDialog.dismissWithResult("request_gallery") }
    }
}
