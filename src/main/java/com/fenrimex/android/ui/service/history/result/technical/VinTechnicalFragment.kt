/*
 * Shows a vehicle's VIN data next to a fixed list of technical categories. onViewCreated reads the
 * VINResponse from the "vin" argument and wires the back and add-new click listeners. It fills the
 * category list from every TechnicalType entry. When data is present, it loads the image and
 * header text and builds a detail list from the view model's field labels. The same view model is
 * handed to the base class through getSession.
 */
package com.fenrimex.android.ui.service.history.result.technical

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.ViewUtils
import app.extensions.addLineDecoration
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBindingForView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenrimex.android.databinding.FragmentVinCheckTechnicalBinding
import dagger.hilt.android.AndroidEntryPoint
import response.VINResponse
import jalnenia.VinDetailAdapter
import app.vin.technical.ResultNameDialogClickListener
import app.vin.technical.ResultBackClickListener
import app.vin.technical.HiltVinCheckFragment
import app.vin.technical.TechnicalResultAdapter
import app.vin.technical.TechnicalType
import app.vin.technical.TechnicalResultClickFunction

@AndroidEntryPoint
class VinTechnicalFragment : HiltVinCheckFragment() {

    companion object {
    }

    /**
     * The binding is bound to the fragment's existing view through VinTechnicalViewBinder, so it
     * can only be used once the view has been created.
     */
    private val binding: com.fenrimex.android.databinding.FragmentVinCheckTechnicalBinding by viewBindingForView(
        VinTechnicalViewBinder
    )
    private val technicalViewModel: VinTechnicalViewModel by viewModels()
    var vin: VINResponse? = null

    override fun getSession(): BaseViewModel = technicalViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is absent, vin stays null and both data blocks below are skipped,
        // leaving the header and detail list unfilled.
        vin = arguments?.getParcelable("vin")
        val binding = this.binding
        ViewUtils.setOnClick(binding.imgBack, ResultBackClickListener(this))
        ViewUtils.setOnClick(binding.btnAddNew, ResultNameDialogClickListener(this))
        val technicalAdapter = TechnicalResultAdapter(TechnicalType.entries.toTypedArray())
        technicalAdapter.onItemClick = TechnicalResultClickFunction(this)

        binding.recyclerViewJalneNia.adapter = technicalAdapter

        binding.recyclerViewJalneNia.addLineDecoration()

        vin?.data?.let { vin ->
            Glide.with(requireContext()).load(vin.valueOrDash("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imgCar)

            binding.tvNameMake.text = vin.valueOrDash("Model")
            binding.tvModel.text = vin.valueOrDash("ModelID")
            binding.tvYear.text = vin.valueOrDash("ModelYear")
        }

        vin?.data?.let { vin ->
            val vinDetailAdapter = VinDetailAdapter(technicalViewModel.technicalFieldLabels ?: emptyMap(), vin)
            binding.recyclerViewVIN.adapter = vinDetailAdapter
            binding.recyclerViewVIN.addLineDecoration()
        }
    }

    // Missing or empty values are shown as "-".
    private fun Map<String, String>.valueOrDash(key: String) =
        get(key)?.takeIf { it.isNotEmpty() } ?: "-"

    /**
     * Turns an already inflated view into its binding for viewBindingForView, so no inflation
     * happens here.
     */
    private object VinTechnicalViewBinder : (View) -> com.fenrimex.android.databinding.FragmentVinCheckTechnicalBinding {
        override fun invoke(p1: View): com.fenrimex.android.databinding.FragmentVinCheckTechnicalBinding {
            return com.fenrimex.android.databinding.FragmentVinCheckTechnicalBinding.bind(p1)
        }
    }

}
