/*
 * Click handler that closes the manage-access screen with animated back navigation.
 */
package app.manageaccess.callbacks

import android.view.View
import app.extensions.goBackWithAnimation
import com.fenrimex.android.ui.manageAccess.view.ManageAccessFragment

internal class CloseActivity(
    private val fragment: ManageAccessFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A detached fragment has no activity, so the click is then ignored.
        fragment.activity?.let { it.goBackWithAnimation() }
    }
}
