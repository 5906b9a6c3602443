/*
 * Shows the vehicles being shared as a list, or an empty state when the view model has no selected
 * vehicle, with entry points to add a vehicle, manage a vehicle's access, open the tutorial and
 * show a paywall prompt. onViewCreated fills the list from the view model's sorted items, wires
 * the adapter and buttons, observes paywall and selected-vehicle live data, then asks for share
 * counts. The add-vehicle and manage-access screens both return through one result launcher, whose
 * callback reloads the list and then the counts. The list object is handed to the adapter once and
 * is changed in place afterwards.
 */
package app.share

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.extensions.hide
import app.extensions.onClick
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.show
import app.extensions.launchForResult
import app.extensions.startActivity
import app.extensions.startActivityForResult
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.models.Vehicle
import analytics.model.DisplayCondition
import analytics.model.NavPosition
import app.ui.fragment.BaseScreenFragment
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBindingForView
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentShareBinding
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData
import com.fenrimex.android.ui.garage.select.AddVehicleActivity
import com.fenrimex.android.ui.main.MainActivity
import com.fenrimex.android.ui.manageAccess.view.ManageAccessActivity
import com.fenrimex.android.ui.setting.tutorial.TutorialActivity
import com.fenrimex.android.ui.share.ShareViewModel
import kotlinx.coroutines.flow.launchIn
import network.request.ShareRequest
import paywall.PaywallStatusLiveData
import paywall.ProviderHolder

class ShareFragment : BaseScreenFragment(R.layout.fragment_share) {
    companion object {
        fun newInstance() = ShareFragment()
    }

    /**
     * Read by SelectedVehicleBundleWriter; this is separate from viewModel.selectedVehicle, which
     * drives the empty state.
     */
    var selectedVehicle: Vehicle? = null
    val binding by viewBindingForView(FragmentShareBinding::bind)
    val viewModel by viewModels<ShareViewModel>()

    /**
     * The base screen gets this fragment's ShareViewModel as its session model.
     */
    override fun getSession(): BaseViewModel = viewModel

    /**
     * The adapter holds this same instance, so every refill must be followed by a notify call for
     * the rows to update.
     */
    val sharedVehicles = ArrayList<Vehicle>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the adapter is set, so its notify call meets a null adapter and does nothing
        // here.
        refreshVehicleList()
        // A missing provider instance counts as not enabled.
        val enableIconFeature = ProviderHolder.provider.getInstance()?.enabled ?: false
        val isShowIcons = getRemoteConfig()?.paywallCondition?.data?.find {
            it.name == DisplayCondition.ICON.condition
        }?.value ?: false
        // The label shows only if all three hold; a missing remote config or ICON entry gives
        // false and hides it.
        if (!enableIconFeature && viewModel.selectedVehicle == null && isShowIcons) {
            binding.tvAccessAllFeature.show()
        } else {
            binding.tvAccessAllFeature.hide()
        }

        // Refills even when no vehicle is selected, so the adapter always starts with the sorted
        // items.
        sharedVehicles.run {
            clear()
            addAll(viewModel.sortedItems())
        }

        binding.recyclerViewCarSelected.run {
            adapter = VehicleAdapter(sharedVehicles).apply {
                // Does nothing unless hosted by MainActivity and an interstitial controller
                // exists.
                onItemClick = {
                    (requireActivity() as? MainActivity)?.let { activity ->
                        interstitialController?.requestPurchased(requireContext(), DisplayCondition.ICON.condition, onPurchased = {})
                    }
                }

                // The adapter hands over the vehicle of the clicked row; its members are managed
                // on the manage-access screen, whose result reloads the list and counts.
                onMoreClick = { vehicle ->
                    addVehicleLauncher.launchForResult(
                        requireActivity(),
                        ManageAccessActivity::class.java,
                        VehicleBundleWriter(vehicle)
                    )
                }
            }
        }

        binding.tvAccessAllFeature.onClick {
            interstitialController?.requestPurchased(requireContext(), DisplayCondition.ICON.condition, onPurchased = {})
        }

        binding.btnAddVehicle.onClick {
            // The SHARE tab position is logged before the add-vehicle screen opens.
            val tab = NavPosition.SHARE
            getTrackingHelper()?.logAddVehiclePosition(tab.position)

            // Uses the shared launcher, so returning from this screen reloads the list and counts.
            addVehicleLauncher.startActivityForResult(
                requireActivity(),
                AddVehicleActivity::class.java
            )
        }

        binding.tvTutorial.onClick {
            (activity as? MainActivity)?.run {
                startActivity(TutorialActivity::class.java)
            }
        }

        // Only a true status hides the label; false never shows it again.
        PaywallStatusLiveData.getInstance().observe(viewLifecycleOwner) {
            if (it) {
                binding.tvAccessAllFeature.hide()
            }
        }

        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        SelectedVehicleLiveData.instance.observe(
            viewLifecycleOwner,
            SelectedVehicleObserver(this)::invoke
        )
        loadShareCounts()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshVehicleList() {
        val b = binding
        // With no selected vehicle the list is left as it was and only the empty group shows.
        if (viewModel.selectedVehicle == null) {
            b.groupEmpty.show()
            b.recyclerViewCarSelected.hide()
        } else {
            b.recyclerViewCarSelected.show()
            b.groupEmpty.hide()
            sharedVehicles.run {
                clear()
                addAll(viewModel.sortedItems())
            }
            b.recyclerViewCarSelected.adapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadShareCounts() {
        val vehicles = viewModel.sortedItems()
        val vehicleIds = mutableListOf<String>()

        // Vehicles without an id are skipped: for three vehicles with one null id, the request
        // carries two ids while the success handler still gets all three vehicles.
        for (vehicle in vehicles) {
            vehicle.id?.let {
                vehicleIds.add(it)
            }
        }

        // Waits for the view to be started before sending the count request.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collected in the fragment's lifecycleScope, and each call starts a new collection.
            viewModel.countShare(ShareRequest(vehicleIds))
                .withLoading(viewModel)
                .withErrorHandling(viewModel)
                .onSuccess(DistanceInfo(vehicles, this@ShareFragment))
                .onError(FuelInfo(this@ShareFragment))
                .launchIn(lifecycleScope)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val addVehicleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it ?: return@registerForActivityResult
            // The list is reloaded first; the counts are then requested for the view model's
            // current sorted items.
            refreshVehicleList()
            loadShareCounts()
        }
}
