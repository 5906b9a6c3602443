package app.reportissue

import android.view.View
import com.fenrimex.android.ui.setting.issue.FindVinDialogFragment
import kotlin.jvm.internal.Lambda

/**
 * Click handler that closes the dialog and ignores the clicked view.
 */
class ClearDialogSelectionClick(private val cameraDialog: FindVinDialogFragment) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        cameraDialog.dismiss()
    }
}
