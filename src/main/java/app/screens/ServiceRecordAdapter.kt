/*
 * Lays out service records as a flat list with two row kinds. A record with time set is a month
 * header, and any other record is a service row. getItemViewType decides the kind,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. Only service
 * rows react to taps, by passing their current position to clickHandler.
 */
package app.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.models.ServiceRecord
import com.fenrimex.android.R
import com.fenrimex.android.databinding.ItemServiceRecordBinding
import com.fenrimex.android.databinding.ItemServiceRecordHeaderBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The history list: a month header row (a record with only `time` set, "yyyy-MM") above that
 * month's records. A tap on a record row goes to [clickHandler] with its position.
 */
class ServiceRecordAdapter(private val records: List<ServiceRecord>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The default does nothing. It can be replaced at any time, because rows read it when tapped.
     */
    var clickHandler: (Int) -> Any? = {}

    /**
     * A non-null time alone marks a header, so a service row must keep time null or it is shown as
     * a header.
     */
    override fun getItemViewType(position: Int): Int = if (records[position].time != null) HEADER else RECORD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            HeaderHolder(ItemServiceRecordHeaderBinding.inflate(inflater, parent, false))
        } else {
            RecordHolder(ItemServiceRecordBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The holder type decides which fields are bound, so it must match the view type given for the
     * same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = records[position]
        when (holder) {
            is HeaderHolder -> holder.binding.tvMonth.text = monthLabel(record.time.orEmpty())
            is RecordHolder -> {
                val context = holder.itemView.context
                holder.binding.tvServiceType.text = record.serviceType.orEmpty()
                // A null cost is shown as 0 in the service_record_cost format.
                holder.binding.tvCost.text = context.getString(R.string.service_record_cost, record.cost ?: 0)
            }
        }
    }

    override fun getItemCount(): Int = records.size

    /**
     * Parses the "yyyy-MM" key and formats it as the full month name and year in US English. A key
     * that does not parse is shown as it stands.
     */
    private fun monthLabel(key: String): String = try {
        val date = SimpleDateFormat("yyyy-MM", Locale.US).parse(key)
        if (date == null) key else SimpleDateFormat("MMMM yyyy", Locale.US).format(date)
    } catch (e: Exception) {
        key
    }

    class HeaderHolder(val binding: ItemServiceRecordHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * inner lets the listener read the adapter's clickHandler, so a handler set after rows are
     * created is still used.
     */
    inner class RecordHolder(val binding: ItemServiceRecordBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // layoutPosition is read at tap time, not at bind time, so it follows rows that have
            // moved.
            binding.root.setOnClickListener { clickHandler(layoutPosition) }
        }
    }

    /**
     * These are the two view type values. Headers use 0 and service rows use 1.
     */
    private companion object {
        const val HEADER = 0
        const val RECORD = 1
    }
}
