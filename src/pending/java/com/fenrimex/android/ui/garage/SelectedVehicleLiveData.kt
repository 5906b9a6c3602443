package com.fenrimex.android.ui.garage

import androidx.lifecycle.n_2

/**
 * Process-wide signal that the selected vehicle changed; select always posts true, so observers
 * react to the event, not the value.
 */
class SelectedVehicleLiveData private constructor() : n_2<Boolean>() {
    fun select() {
        i(true)
    }

    companion object {

        private var instance: SelectedVehicleLiveData? = null

        /**
         * Lazily created without locking, so it assumes calls from a single thread.
         */
        fun getInstance(): SelectedVehicleLiveData {
            if (instance == null) instance = SelectedVehicleLiveData()
            return instance as SelectedVehicleLiveData
        }
    }
}
