package com.fenrimex.android.ui.setting

import app.ui.fragment.BaseViewModel

class SettingViewModel: BaseViewModel() {
    fun saveCurrentUnit(currentUnit: String) {
        val edit = vehicleStorage.preferences.edit()
        edit.putString("CurrentUnit", currentUnit)
        // commit() writes synchronously before returning, unlike apply().
        edit.commit()
    }
}
