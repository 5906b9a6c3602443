package vehicle.service

import androidx.lifecycle.n_2

/**
 * Holds a single Boolean that only ever becomes true through setLoaded.
 */
class LoadVehicleServiceLiveData : n_2<Boolean>() {

    fun setLoaded() {
        i(true)
    }

    companion object {
        private var instance: LoadVehicleServiceLiveData? = null

        fun getInstance(): LoadVehicleServiceLiveData = instance ?: LoadVehicleServiceLiveData().also { instance = it }
    }
}
