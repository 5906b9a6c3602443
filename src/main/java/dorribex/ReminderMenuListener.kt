/*
 * Serves two screens: as a popup menu listener it sets the reminder interval on a
 * ServiceReminderFragment, and as an activity result callback it refreshes the vehicle list on a
 * ShareFragment. Each entry point casts the presenter to its screen type, so wiring it to another
 * fragment throws ClassCastException.
 */
package dorribex

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import app.share.ShareFragment
import app.ui.fragment.BaseScreenFragment
import com.fenrimex.android.R
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData

/**
 * Popup menu listener for reminder options.
 */
class ReminderMenuListener(
    private val presenter: BaseScreenFragment
) : PopupMenu.OnMenuItemClickListener, ActivityResultCallback<Any> {

    /**
     * On RESULT_OK the shared vehicle list is rebuilt from the view model's sorted items and the
     * whole adapter redrawn; other result codes change nothing.
     */
    override fun onActivityResult(data: Any) {
        presenter as ShareFragment
        data as ActivityResult
        if (data.resultCode == Activity.RESULT_OK) {
            SelectedVehicleLiveData.instance.select()
            presenter.sharedVehicles.clear()
            presenter.sharedVehicles.addAll(presenter.viewModel.sortedItems())
            presenter.binding.recyclerViewCarSelected.adapter?.notifyDataSetChanged()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        presenter as ServiceReminderFragment
        // Show the selected item's title
        presenter.binding.tvInterval.text = item.title
        presenter.binding.tvAdd.isEnabled = true
        // Menu items map in order to intervalOptions indexes 0 to 3; any other item keeps the
        // previous interval although its title is still shown.
        when (item.itemId) {
            R.id.action_3000 -> {
                presenter.maintenanceInterval = presenter.intervalOptions[0].toInt()
            }

            R.id.action_5000 -> {
                presenter.maintenanceInterval = presenter.intervalOptions[1].toInt()
            }

            R.id.action_10000 -> {
                presenter.maintenanceInterval = presenter.intervalOptions[2].toInt()
            }

            R.id.action_15000 -> {
                presenter.maintenanceInterval = presenter.intervalOptions[3].toInt()
            }

            else -> {
            }
        }
        return true
    }
}
