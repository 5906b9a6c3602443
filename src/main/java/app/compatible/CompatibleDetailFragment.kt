/*
 * Screen that shows the vehicle models for one brand, taking the title and brand id from the
 * fragment arguments. The models list is shared with a CarAdapter. Results from
 * CompatibleViewModel are copied into that list before the adapter is told to redraw.
 */
package app.compatible

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.extensions.goBackWithAnimation
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.setOnSafeClickListener
import app.models.ModelCarBrand
import app.ui.fragment.BaseScreenFragment
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.R
import app.viewbinding.viewBind
import com.fenrimex.android.databinding.FragmentCompatibleDetailBinding
import com.fenrimex.android.ui.setting.compatible.CompatibleViewModel
import kotlinx.coroutines.flow.launchIn
import java.util.ArrayList

class CompatibleDetailFragment : BaseScreenFragment(R.layout.fragment_compatible_detail) {

    val binding by viewBind(FragmentCompatibleDetailBinding::bind)

    private val viewModel: CompatibleViewModel by viewModels()

    /**
     * This is the same list instance the adapter reads, so it must be changed in place and never
     * replaced.
     */
    val modelCars = ArrayList<ModelCarBrand>()

    override fun getSession(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = arguments?.getString("arg_name")
        val adapter = CarAdapter(modelCars)

        binding.apply {
            tvTitle.text = title
            recyclerViewModelBrand.adapter = adapter

            imgBack.setOnSafeClickListener {
                requireActivity().goBackWithAnimation()
            }
        }

        val brandId = arguments?.getString("arg_id")
        // Without arg_id no request is made, and the list stays empty.
        brandId?.let {vehicleID ->
            viewModel.getCompatibleWithID(vehicleID)
                .onSuccess { vehicles ->
                    modelCars.clear()
                    // Clearing first replaces the earlier results instead of appending to them.
                    // The full redraw follows because the adapter is not told which rows changed.
                    modelCars.addAll(vehicles)
                    binding.recyclerViewModelBrand.adapter?.notifyDataSetChanged()
                }
                .onError { e ->
                    showBanner(binding.root, e.message)
                }
                .launchIn(lifecycleScope)
        }
    }

    companion object
}
