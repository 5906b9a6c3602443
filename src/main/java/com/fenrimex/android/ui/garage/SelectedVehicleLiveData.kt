package com.fenrimex.android.ui.garage

import androidx.lifecycle.MutableLiveData

/**
 * Process-wide signal that the selected vehicle changed; select always posts true, so observers
 * react to the event, not the value.
 */
class SelectedVehicleLiveData private constructor() : MutableLiveData<Boolean>() {
    fun select() {
        postValue(true)
    }

    companion object {

        private var sharedInstance: SelectedVehicleLiveData? = null

        /** The one instance, as Kotlin callers read it; Java and getInstance() reach the same. */
        val instance: SelectedVehicleLiveData
            @JvmName("instance") get() = getInstance()

        /**
         * Lazily created without locking, so it assumes calls from a single thread.
         */
        fun getInstance(): SelectedVehicleLiveData {
            if (sharedInstance == null) sharedInstance = SelectedVehicleLiveData()
            return sharedInstance as SelectedVehicleLiveData
        }
    }
}
