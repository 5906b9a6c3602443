/*
 * Click handler that closes the invite screen with animated back navigation, needing an attached
 * activity.
 */
package app.manageaccess.callbacks

import android.view.View
import app.extensions.goBackWithAnimation
import com.fenrimex.android.ui.manageAccess.view.InviteMemberFragment

internal class HideKeyboardOnClick(
    private val fragment: InviteMemberFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().goBackWithAnimation()
    }
}
