/*
 * The clicked view is ignored; the vehicle sent is whatever the view model has selected at click
 * time.
 */
package app.keyfragment

import android.view.View
import app.extensions.openActivity
import com.fenrimex.android.ui.manageAccess.view.ManageAccessActivity

/**
 * Click handler that opens family access management for the selected vehicle, as the garage's
 * "manage access" does.
 */
class ManageAccessClick(val keyFragment: KeyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // A fragment with no activity makes the click do nothing.
        keyFragment.activity?.openActivity(ManageAccessActivity::class.java) {
            putParcelable("extra_vehicle", keyFragment.viewModel.selectedVehicle)
        }
    }
}
