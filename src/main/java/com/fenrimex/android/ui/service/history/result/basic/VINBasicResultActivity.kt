/*
 * Shows a basic VIN check's result inside the BaseActivity frame. initLayout reads the response's
 * data map once from the intent. It gives that same map to the VIN header and to two
 * VinDetailAdapter lists, each with its own label map from the view model, so all three views
 * describe one response.
 */
package com.fenrimex.android.ui.service.history.result.basic

import android.widget.FrameLayout
import androidx.activity.viewModels
import app.extensions.addLineDecoration
import app.extensions.setOnClick
import app.viewbinding.viewBindingForActivity
import com.fenrimex.android.databinding.ActivityVinBasicResultBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import jalnenia.ResultClickHandler
import jalnenia.ShowInfoDialogAction
import jalnenia.VinDetailAdapter
import response.VINResponse

/**
 * Result of a basic VIN check: the decoded VIN (extra "vin", a VINResponse) as two label/value
 * lists, the basic fields and the details, labelled by the view model's maps ("-" for a field the
 * response lacks). Back leaves; "add" opens the add-vehicle dialog.
 */
@AndroidEntryPoint(BaseActivity::class)
class VINBasicResultActivity : Hilt_VINBasicResultActivity() {

    private val binding by viewBindingForActivity(ActivityVinBasicResultBinding::inflate)

    private val viewModel: VINBasicResultViewModel by viewModels()

    override fun initLayout() {
        setEdgeToEdgeMode()
        // Without the extra both lists still show every label, each with "-".
        val data = intent.getParcelableExtra<VINResponse>("vin")?.data.orEmpty()

        binding.imgBack.setOnClick(ResultClickHandler(this))
        binding.btnAddNew.setOnClick(ShowInfoDialogAction(this))
        // An empty or missing "VIN" entry shows "-", the same placeholder the lists use.
        binding.tvVin.text = data["VIN"]?.takeIf { it.isNotEmpty() } ?: "-"

        // A null label map becomes an empty one, so each adapter always gets non-null maps.
        binding.recyclerViewBasic.adapter = VinDetailAdapter(viewModel.basicFieldLabels.orEmpty(), data)
        binding.recyclerViewBasic.addLineDecoration()
        binding.recyclerViewDetail.adapter = VinDetailAdapter(viewModel.detailFieldLabels.orEmpty(), data)
        binding.recyclerViewDetail.addLineDecoration()
    }

    /**
     * BaseActivity gets its ad container from this layout's viewAds frame.
     */
    override fun getAdContainer(): FrameLayout = binding.viewAds
}
