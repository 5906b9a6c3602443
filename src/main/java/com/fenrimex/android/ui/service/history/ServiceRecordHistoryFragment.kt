/*
 * Shows a vehicle's service records grouped by month under a total cost. When the view is created,
 * it reads the vehicle from the arguments, wires the back and add buttons, and attaches an adapter
 * over the shared records list. It then asks the view model for the history. A successful reply
 * rebuilds that list in place and switches between the empty view and the list, and reload repeats
 * the request.
 */
package com.fenrimex.android.ui.service.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentServiceRecordHistoryBinding
import app.extensions.formatOneDecimal
import app.extensions.getAndroidId
import app.extensions.hide
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.setOnClick
import app.extensions.show
import kotlinx.coroutines.flow.launchIn
import app.models.ServiceRecord
import app.models.VehicleService
import app.screens.AddNewClickListener
import app.screens.BackClickListener
import app.screens.ServiceRecordAdapter
import app.screens.ServiceRecordClickHandler
import app.screens.ServiceRecordFragmentBase
import app.viewbinding.viewBindingForView

class ServiceRecordHistoryFragment : ServiceRecordFragmentBase()  {

    private val viewModel: ServiceRecordHistoryViewModel by viewModels()

    private val binding: FragmentServiceRecordHistoryBinding by viewBindingForView(FragmentServiceRecordHistoryBinding::bind);
    @JvmField var vehicle: VehicleService? = null
    /**
     * The adapter holds this same list, so it is refilled with clear and add, never reassigned.
     */
    @JvmField val records = ArrayList<ServiceRecord>()

    override fun getSession(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, vehicle stays null and a null id is sent with the request.
        vehicle = arguments?.getParcelable("vehicle_id")

        binding.imgBack.setOnClick(BackClickListener(this))
        binding.btnAddNew.setOnClick(AddNewClickListener(this))

        val adapter = ServiceRecordAdapter(records)
        adapter.clickHandler = ServiceRecordClickHandler(this)

        with(binding.recyclerViewRecordHis) {
            isNestedScrollingEnabled = false
            this.adapter = adapter
        }
        requestRecordHistoryData()
    }



    @SuppressLint("NotifyDataSetChanged")
    private fun requestRecordHistoryData() {

        // With no attached activity, an empty id is sent.
        val androidID = activity?.getAndroidId() ?: ""

        val flow = viewModel.getRecordHistory(androidID, vehicle?._id)
            .onSuccess { response ->

                response?.data?.let { items ->

                    records.clear()
                    binding.tvCostTotal.text = getString(R.string.title_total_record, formatOneDecimal(items.cost.toDouble()))

                    // Groups are ordered by the natural ordering of the key returned by
                    // convertStringToMonthYear.
                    val recordGroupByMonth = items.services.groupBy { it.convertStringToMonthYear() }.toSortedMap()
                    recordGroupByMonth.forEach { (key, all) ->
                        // header row carrying the month label
                        val headerName = ServiceRecord(time = key)
                        records.add(headerName)
                        val newItems = ArrayList<ServiceRecord>(all.size)
                        all.forEach { entry ->
                            entry.reminderDate = null
                            newItems.add(entry)
                        }
                        // Within a month the entries appear in reverse: if the response lists A,
                        // B, C, the rows are header, C, B, A.
                        records.addAll(newItems.reversed())
                    }
                    // Each group adds a header row, so the list is empty only when the response
                    // has no services; the total is then shown as zero.
                    if (records.isEmpty()) {
                        binding.tvCostTotal.text = getString(R.string.title_total_record, "0")
                        binding.viewEmpty.show()
                        binding.recyclerViewRecordHis.hide()
                    }else {
                        binding.viewEmpty.hide()
                        binding.recyclerViewRecordHis.show()
                        // The whole list was replaced, so the adapter is told everything changed.
                        binding.recyclerViewRecordHis.adapter?.notifyDataSetChanged()
                    }
                }
            }.onError { error ->
                showBanner(binding.root, error.message)
            }
        // Each call starts a new collection, and it is cancelled when the view's lifecycle ends.
        flow.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** Loads the records again (after one was saved from the sheet opened here). */
    fun reload() = requestRecordHistoryData()

    companion object
}
