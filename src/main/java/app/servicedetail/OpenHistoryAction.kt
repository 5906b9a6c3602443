/*
 * Click handler that opens the service record history activity, with VehicleIdExtrasAction adding
 * the fragment's vehicle to its extras; it is skipped when the fragment has no activity.
 */
package app.servicedetail

import android.view.View
import app.extensions.openActivity
import com.fenrimex.android.ui.service.detail.ServiceDetailFragment
import com.fenrimex.android.ui.service.history.ServiceRecordHistoryActivity

class OpenHistoryAction(private val fragment: ServiceDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.openActivity(ServiceRecordHistoryActivity::class.java, VehicleIdExtrasAction(fragment))
    }
}
