package app.reportissue

import android.view.View
import com.fenrimex.android.ui.setting.issue.CameraDialogFragment
import kotlin.jvm.internal.Lambda

/**
 * Click handler for the issue dialog; it ignores the clicked view and closes the dialog.
 */
class DismissDialogClick(private val issueDialog: CameraDialogFragment) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        issueDialog.dismiss()
    }
}
