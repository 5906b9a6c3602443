/*
 * Closes the revoke-member screen with its back animation when the attached view is clicked.
 */
package app.manageaccess.callbacks

import android.view.View
import app.extensions.goBackWithAnimation
import com.fenrimex.android.ui.manageAccess.view.RevokeMemberActivity

class CloseActivityListener(private val activity: RevokeMemberActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        activity.goBackWithAnimation()
    }
}
