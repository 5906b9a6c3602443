/*
 * Runs the VIN check screen for one VIN type. On view creation it reads the type from its
 * arguments, loads the saved VINs for that type and sets the matching title and description. It
 * also hands clicks and text changes to handler objects built with this fragment. checkVin rejects
 * short input with a dialog, or else starts a recall or VIN-info request tied to lifecycleScope.
 * addVinToList appends to the list the adapter was built from, so it relies on onViewCreated
 * having run first.
 */
package com.fenrimex.android.ui.service.history

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.fragment.BaseViewModel
import app.callback.HistoryResultCallback
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentCheckVinBinding
import app.network.flow.CheckVinInfoFlow
import app.network.flow.CheckRecallFlow
import app.extensions.addLineDecoration
import app.extensions.attachHideKeyboardListeners
import app.extensions.onClick
import app.extensions.onError
import app.extensions.onSuccess
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import app.extensions.withErrorHandling
import app.extensions.withLoading
import screens.BackClick
import app.screens.ButtonEnabledWatcher
import screens.CheckClick
import app.screens.CheckVinFragmentBase
import screens.FindVinClick
import app.screens.InfoDialogFragment as InvalidCodeDialogFragment
import screens.RecallCheckBlock
import screens.RecallCheckResultHandler
import screens.SampleVinClick
import screens.VinAdapter
import screens.VinCheckBlock
import screens.VinCheckResultHandler
import screens.VinItemClick
import vehicle.VinType
import app.viewbinding.viewBinding

class VinCheckFragment() : CheckVinFragmentBase() {

    val viewModel: CheckVINViewModel by viewModels()
     /**
      * Supplies this fragment's view model to the base class as its session.
      */
     override fun getSession(): BaseViewModel {
        return viewModel
    }

    val binding by viewBinding(FragmentCheckVinBinding::bind)

    /**
     * Holds a VinType ordinal, which onViewCreated replaces with the value from the arguments.
     */
    var vinType: Int = VinType.BASIC.ordinal

    private var vins: MutableList<String> = arrayListOf()

    /**
     * Registration happens as a property initializer, during fragment construction, before the
     * fragment is started as the Activity Result API requires.
     */
    val vinLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            HistoryResultCallback(this)
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to BASIC both when there is no arguments bundle and when the bundle lacks the
        // key.
        vinType = arguments?.getInt("vin_type", VinType.BASIC.ordinal) ?: VinType.BASIC.ordinal

        // The adapter below is built from this same list, and addVinToList appends to it.
        vins = viewModel.vehicleStorage.getVinsByType(vinType)

        activity?.attachHideKeyboardListeners(binding.container)

        binding.imgBack.onClick(BackClick(this))

        binding.edtVIN.addTextChangedListener(ButtonEnabledWatcher(binding))
        binding.btnCheck.onClick(CheckClick(this))

        var title = ""
        var description = ""
        // The else branch covers BASIC and any unrecognised type.
        when (vinType) {
            VinType.TECHNICAL.ordinal -> {
                title = getString(R.string.title_technical_specification)
                description = getString(R.string.desc_technical_specification)
            }
            VinType.RECALL.ordinal -> {
                title = getString(R.string.title_recall)
                description = getString(R.string.desc_recall)
            }
            else -> {
                title = getString(R.string.title_vehicle_basic)
                description = getString(R.string.desc_vehicle_basic)
            }
        }
        binding.tvTitle.setText(title)
        binding.tvDescription.setText(description)

        binding.tvFindVIN.onClick(FindVinClick(this))
        binding.tvSampleVin.onClick(SampleVinClick(this))

        val vinAdapter = VinAdapter(vins)
        vinAdapter.onItemClick = VinItemClick(this)
        binding.recyclerViewVIN.addLineDecoration()
        binding.recyclerViewVIN.adapter = vinAdapter
    }

    /**
     * For example, a 16-character entry opens the invalid-code dialog. A 17-character entry starts
     * a request: the recall check for RECALL and the VIN-info check for every other type.
     */
    fun checkVin(vin: String) {
        // Shorter input cannot be a complete VIN
        if (vin.length < 17) {
            showInvalidCodeDialog(true)
        } else {
            if (vinType == VinType.RECALL.ordinal) {
                // Both chains take loading and error handling from the view model. launchIn ties
                // collection to the fragment's lifecycle, so it is cancelled when the fragment is
                // destroyed.
                flow(CheckRecallFlow(viewModel.networkRepository, vin))
                    .withLoading(viewModel)
                    .withErrorHandling(viewModel)
                    .onSuccess(RecallCheckBlock(this, vin))
                    .onError(RecallCheckResultHandler(this))
                    .launchIn(lifecycleScope)
            } else {
                flow(CheckVinInfoFlow(viewModel.networkRepository, vin))
                    .withLoading(viewModel)
                    .withErrorHandling(viewModel)
                    .onSuccess(VinCheckBlock(this, vin))
                    .onError(VinCheckResultHandler(this))
                    .launchIn(lifecycleScope)
            }
        }
    }

    fun showInvalidCodeDialog(isInvalidCode: Boolean) {
        val dialogFragment = InvalidCodeDialogFragment()
        val data = Bundle()
        data.putBoolean("invalid_code", isInvalidCode)
        dialogFragment.arguments = data
        // Shown through the child fragment manager and tagged with the dialog's class name.
        dialogFragment.show(childFragmentManager, InvalidCodeDialogFragment::class.java.name)
    }

    companion object {

        /**
         * Skips duplicates. If no adapter is set yet, the VIN is still added to the list but no
         * notification is sent.
         */
        fun addVinToList(fragment: VinCheckFragment, vin: String) {
            val foundVin = fragment.vins.find { it == vin }
            if (foundVin == null) {
                fragment.vins.add(vin)

                val adapter = fragment.binding.recyclerViewVIN.adapter
                if (adapter != null) {
                    // The new VIN sits at the last index. For example, a list of 3 grows to 4 and
                    // position 3 is reported.
                    adapter.notifyItemInserted(fragment.vins.size - 1)
                }
            }
        }
    }

}
