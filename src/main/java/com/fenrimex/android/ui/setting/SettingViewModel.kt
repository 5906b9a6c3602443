package com.fenrimex.android.ui.setting

import app.extensions.OperationResult
import app.models.Report
import app.network.flow.SendReportFlow
import app.ui.fragment.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SettingViewModel: BaseViewModel() {
    fun saveCurrentUnit(currentUnit: String) {
        val edit = vehicleStorage.preferences.edit()
        edit.putString("CurrentUnit", currentUnit)
        // commit() writes synchronously before returning, unlike apply().
        edit.commit()
    }

    /** Sends a report of an issue (POST reports); one Success or Failure per collection. */
    fun sendReport(report: Report): Flow<OperationResult<Any?>> = flow(SendReportFlow(networkRepository, report))
}
