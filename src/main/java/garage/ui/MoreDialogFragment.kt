package garage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrimex.android.databinding.FragmentMoreDialogBinding
import app.extensions.openActivity
import app.extensions.setOnSafeClickListener
import app.share.SelectedVehicleBundleWriter
import app.share.ShareFragment
import app.ui.fragment.ReexpandingSheetDialogFragment
import com.fenrimex.android.R
import com.fenrimex.android.ui.garage.GarageFragment
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData
import com.fenrimex.android.ui.manageAccess.view.ManageAccessActivity

/**
 * A dialog that allows the user to disconnect from or manage access to a vehicle.
 *
 * It offers options to disconnect, manage access, or cancel.
 *
 * The vehicle is the one selected in the parent fragment.
 */
internal class MoreDialogFragment : ReexpandingSheetDialogFragment() {

    /**
     * Assigned in `onCreateView`. Using it earlier throws `UninitializedPropertyAccessException`.
     */
    private lateinit var binding: FragmentMoreDialogBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_more_dialog,
            container, false
        ).also {
            // Bound here so `onViewCreated` can attach the button listeners.
            binding = FragmentMoreDialogBinding.bind(it)
        }
    }

    /**
     * Acts only when the parent is `GarageFragment` or `ShareFragment`. Under any other parent, or
     * with no selected vehicle, nothing is deleted.
     */
    fun onDisconnect() {
        when (val parent = parentFragment) {
            is GarageFragment -> {
                val vehicle = parent.selectedVehicle

                // Check if the selected vehicle is not null
                vehicle?.let {
                    // Delete from the repository
                    parent.viewModel.delete(it)

                    // Remove from the local list
                    parent.vehicles.remove(it)

                    // Notify the adapter that the data has changed
                    parent.binding.recyclerViewGarage.adapter?.notifyDataSetChanged()

                    // Update the LiveData
                    SelectedVehicleLiveData.instance.select()
                }

            }

            is ShareFragment -> {
                val vehicle = parent.selectedVehicle

                // Check if the selected vehicle is not null
                vehicle?.let {
                    // Delete from the repository
                    parent.viewModel.vehicleStorage.deleteVehicle(it.id)

                    // Remove from the local list
                    parent.sharedVehicles.remove(it)

                    // Notify the adapter that the data has changed
                    parent.binding.recyclerViewCarSelected.adapter?.notifyDataSetChanged()

                    // Update the LiveData
                    SelectedVehicleLiveData.instance.select()
                }

            }
        }

        // The sheet closes in every case, including when nothing was deleted.
        this.dismiss()
    }

    /**
     * `GarageFragment` passes its selected vehicle directly. `ShareFragment` leaves filling the
     * bundle to `SelectedVehicleBundleWriter`.
     */
    fun onShareFamily() {
        when (val parent = parentFragment) {
            is GarageFragment -> {
                parent.requireActivity().openActivity(
                    ManageAccessActivity::class.java
                ) {
                    // `selectedVehicle` may be null, and the extra is still written under this
                    // key.
                    putParcelable(
                        "extra_vehicle",
                        parent.selectedVehicle
                    )
                }
            }

            is ShareFragment -> {
                parent.requireActivity().openActivity(
                    ManageAccessActivity::class.java,
                    SelectedVehicleBundleWriter(parent)
                )
            }
        }

        this.dismiss()
    }

    /**
     * Listeners are attached here because `binding` exists only after `onCreateView` has run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set OnSafeClickListener for Disconnect button
        binding.btnDisconnect.setOnSafeClickListener {
            onDisconnect()
        }

        // Set OnSafeClickListener for Share button
        binding.btnShare.setOnSafeClickListener {
            onShareFamily()
        }

        // Set OnSafeClickListener for tvCancel
        binding.tvCancel.setOnSafeClickListener {
            // Cancel only closes the sheet and leaves the parent's `selectedVehicle` as it was.
            this.dismiss()
        }
    }
}
