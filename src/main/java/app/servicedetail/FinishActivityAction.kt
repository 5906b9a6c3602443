/*
 * Click handler that leaves the host activity with the back animation, and does nothing when the
 * fragment has no activity.
 */
package app.servicedetail

import android.view.View
import app.extensions.goBackWithAnimation
import com.fenrimex.android.ui.service.detail.ServiceDetailFragment

class FinishActivityAction(private val fragment: ServiceDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.goBackWithAnimation()
    }
}
