/*
 * Adds a VIN to the stored list for its type unless it is already there. It then writes the whole
 * list as a string set under a preference key chosen by type.
 */
package com.fenrimex.android.ui.service.history

import app.ui.fragment.BaseViewModel
import vehicle.VinType

class CheckVINViewModel : BaseViewModel() {

    fun addVin(vinType: Int, vin: String) {
        val storage = vehicleStorage
        val vins = storage.getVinsByType(vinType)
        val foundVin = vins.find { it == vin }

        if (foundVin == null) {
            vins.add(vin)
        }

        // Any type other than BASIC or TECHNICAL uses the recall key.
        val vinKey = if (vinType == VinType.BASIC.ordinal) {
            "vins_basic"
        } else if (vinType == VinType.TECHNICAL.ordinal) {
            "vins_terminal"
        } else {
            "vins_recall"
        }

        val editor = storage.preferences.edit()
        editor.putStringSet(vinKey, vins.toSet())
        editor.commit()
    }
}
