/*
 * Binds a fixed list of recall items to cards. The list is taken once in the constructor and never
 * changed here, so getItemCount and onBindViewHolder always read the same list.
 */
package com.fenrimex.android.ui.service.history.result.recall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.reformatUtcDate
import app.models.RecallResultItem
import com.fenrimex.android.databinding.ItemVinRecallBinding

/**
 * One card a recall campaign: component, campaign number, report date, summary, consequence and
 * remedy ("-" for a missing text).
 */
class RecallAdapter(private val items: List<RecallResultItem>) : RecyclerView.Adapter<RecallAdapter.RecallViewHolder>() {

    inner class RecallViewHolder(val binding: ItemVinRecallBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflated with attachToRoot false because RecyclerView adds each card to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecallViewHolder =
        RecallViewHolder(ItemVinRecallBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecallViewHolder, position: Int) {
        val item = items[position]
        /**
         * Every text is set on each bind, so a recycled card never keeps a previous item's values.
         */
        with(holder.binding) {
            tvComponent.text = item.component.orDash()
            tvCampaign.text = item.campaignNumber.orDash()
            // A date in another shape than the server's UTC one shows as it came.
            tvDate.text = item.reportDate?.takeIf { it.isNotEmpty() }?.let { runCatching { it.reformatUtcDate() }.getOrDefault(it) } ?: "-"
            tvSummary.text = item.summary.orDash()
            tvConsequence.text = item.consequence.orDash()
            tvRemedy.text = item.remedy.orDash()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Turns null and "" into "-" and keeps any other text, so a field of only spaces still shows
     * as it came.
     */
    private fun String?.orDash() = this?.takeIf { it.isNotEmpty() } ?: "-"
}
