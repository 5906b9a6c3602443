/*
 * The clicked view is ignored. requireActivity throws if the VIN check fragment is no longer
 * attached when the click arrives.
 */
package screens

import android.view.View
import app.extensions.goBackWithAnimation
import com.fenrimex.android.ui.service.history.VinCheckFragment

/**
 * Click handler that leaves the VIN check screen.
 */
class BackClick(val fragment: VinCheckFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().goBackWithAnimation()
    }
}
