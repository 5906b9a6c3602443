/*
 * Click handler that drops the attached photo: it deletes the activity's photo file if one is set,
 * clears the image path, hides the remove button and restores the camera placeholder.
 */
package app.reportissue

import android.view.View
import app.extensions.hide
import com.fenrimex.android.R
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import kotlin.jvm.internal.Lambda

class ClearPhotoClick(private val activity: ReportIssueActivity) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        activity.photoFile?.delete()
        // The removed photo is no longer the report's attachment.
        activity.imagePath = null
        activity.binding.imgRemove.hide()
        activity.binding.imageView.setImageResource(R.drawable.ic_camera)
    }
}
