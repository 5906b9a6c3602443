/*
 * Fills the recall-result screen in a single pass of initLayout. Header texts and the car image
 * come from the response's data, and its recall list drives the count, the empty message and the
 * RecallAdapter list. Without the extra, result is null and every view falls back: "-" texts, no
 * image load, a zero count and the empty message.
 */
package com.fenrimex.android.ui.service.history.result.recall

import android.widget.FrameLayout
import app.extensions.addLineDecoration
import app.extensions.goBackWithAnimation
import app.extensions.hide
import app.extensions.setOnClick
import app.extensions.show
import app.viewbinding.viewBindingForActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ActivityVinRecallResultBinding
import com.fenrimex.android.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import response.RecallResponse

/**
 * Result of a recall check (extra "vin", a RecallResponse): the car (image, make, model, year),
 * how many recalls it has and each recall campaign; "no recalls" when the list is empty.
 */
@AndroidEntryPoint(BaseActivity::class)
class RecallActivity : Hilt_RecallActivity() {

    private val binding by viewBindingForActivity(ActivityVinRecallResultBinding::inflate)

    override fun initLayout() {
        setEdgeToEdgeMode()
        val result = intent.getParcelableExtra<RecallResponse>("vin")?.data
        // A null data or recall list becomes empty, so the count, the message and the adapter all
        // see one list.
        val recalls = result?.recall.orEmpty()

        binding.imgBack.setOnClick { goBackWithAnimation() }

        // Missing texts show "-", as on the other VIN results.
        binding.tvNameMake.text = result?.make?.takeIf { it.isNotEmpty() } ?: "-"
        binding.tvModel.text = result?.model?.takeIf { it.isNotEmpty() } ?: "-"
        binding.tvYear.text = result?.modelYear?.takeIf { it.isNotEmpty() } ?: "-"
        // Only a non-empty image URL is loaded; otherwise imgCar keeps what the layout gives it.
        if (!result?.image.isNullOrEmpty()) {
            Glide.with(this).load(result?.image).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imgCar)
        }

        // recalls.size both picks the plural form and fills the number shown in the text.
        binding.tvCount.text = resources.getQuantityString(R.plurals.vin_recall_count, recalls.size, recalls.size)
        // Set in both branches, so the message's visibility always matches the list.
        if (recalls.isEmpty()) binding.tvEmpty.show() else binding.tvEmpty.hide()
        binding.recyclerViewRecall.adapter = RecallAdapter(recalls)
        binding.recyclerViewRecall.addLineDecoration()
    }

    override fun getAdContainer(): FrameLayout = binding.viewAds
}
