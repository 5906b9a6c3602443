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
import app.extensions.startActivity
import app.extensions.startActivityForResult
import app.models.Vehicle
import app.ui.fragment.BaseViewModel
import app.viewbinding.ViewBindingFactories
import com.fenrimex.android.databinding.FragmentShareBinding
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData
import com.fenrimex.android.ui.garage.select.AddVehicleActivity
import com.fenrimex.android.ui.main.MainActivity
import com.fenrimex.android.ui.setting.tutorial.TutorialActivity
import com.fenrimex.android.ui.share.ShareViewModel
import kotlinx.coroutines.flow.launchIn
import main.MainTab
import main.PaywallFeature
import network.request.ShareRequest
import paywall.AccessState
import paywall.ProviderHolder

/**
 * Shows the vehicles shared through the app, with paywall prompts, add and manage actions, and
 * per-vehicle share counts loaded after the view is ready.
 */
class ShareFragment : BaseFragment() {
    companion object

    var selectedVehicle: Vehicle? = null
    private val binding by ViewBindingFactories.viewBindingForView(this, FragmentShareBinding::bind)
    private val viewModel by viewModels<ShareViewModel>()

    override fun provideViewModel(): BaseViewModel = viewModel

    private val sharedVehicles = ArrayList<Vehicle>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshVehicleList()
        // A missing provider counts as disabled, so the prompt can still appear.
        val enableIconFeature = ProviderHolder.get()?.enabled ?: false
        // A missing config or missing ICON entry counts as false, which keeps the prompt hidden.
        val isShowIcons = appConfig?.paywall?.data?.find {
            it.name == PaywallFeature.ICON.condition
        }?.value ?: false
        if (!enableIconFeature && viewModel.selectedVehicle == null && isShowIcons) {
            binding.tvAccessAllFeature.show()
        } else {
            binding.tvAccessAllFeature.hide()
        }

        // The list is filled here so the adapter gets current items on its first bind.
        sharedVehicles.run {
            clear()
            addAll(viewModel.sortedItems())
        }

        binding.recyclerViewCarSelected.run {
            adapter = SharedVehiclesAdapter(sharedVehicles).apply {
                onAccessClick = {
                    (requireActivity() as? MainActivity)?.let { activity ->
                        adLifecycleObserver?.showPaywall(requireContext(), PaywallFeature.ICON.condition, onFinished = {})
                    }
                }

                // The position indexes sharedVehicles, so that list must always match what the
                // adapter shows.
                onManageClick = { position ->
                    startActivityForResult(
                        addVehicleLauncher,
                        requireActivity(),
                        AddVehicleActivity::class.java,
                        VehicleBundleWriter(sharedVehicles[position])
                    )
                }
            }
        }

        binding.tvAccessAllFeature.onClick {
            adLifecycleObserver?.showPaywall(requireContext(), PaywallFeature.ICON.condition, onFinished = {})
        }

        binding.btnAddVehicle.onClick {
            val tab = MainTab.SHARE
            analyticsTracker?.trackTab(tab.position)

            startActivityForResult(
                addVehicleLauncher,
                requireActivity(),
                AddVehicleActivity::class.java
            )
        }

        binding.tvTutorial.onClick {
            (activity as? MainActivity)?.run {
                startActivity(this, TutorialActivity::class.java)
            }
        }

        // Only hides the prompt; a later false never shows it again.
        AccessState.liveData().observe(viewLifecycleOwner) {
            if (it) {
                binding.tvAccessAllFeature.hide()
            }
        }

        // Reacts to selection changes for as long as the view lives.
        SelectedVehicleLiveData.liveData().observe(
            viewLifecycleOwner,
            SelectedVehicleObserver(this)::invoke
        )
        // Runs after the adapter is set, so count results have an adapter to update.
        loadShareCounts()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshVehicleList() {
        val b = binding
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
            // Before the adapter is set this is a no-op; onViewCreated fills the list right after.
            b.recyclerViewCarSelected.adapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadShareCounts() {
        val vehicles = viewModel.sortedItems()
        val vehicleIds = mutableListOf<String>()

        // Vehicles without an id are left out of the request, so the ids may be fewer than the
        // vehicles.
        for (vehicle in vehicles) {
            vehicle.id?.let {
                vehicleIds.add(it)
            }
        }

        // Waits for loadState before sending the count request.
        launchWhenReady(viewModel.loadState) {
            m1.w_2.b(
                m1.w_2.a(viewModel.countShare(ShareRequest(vehicleIds)), viewModel),
                viewModel
            )
                .onSuccess(DistanceInfo(vehicles, this, null))
                .onError(FuelInfo(this, null))
                .launchIn(lifecycleScope)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val addVehicleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Stops early on a null result; otherwise the list and counts reload whatever the
            // result code.
            it ?: return@registerForActivityResult
            refreshVehicleList()
            loadShareCounts()
        }
}
