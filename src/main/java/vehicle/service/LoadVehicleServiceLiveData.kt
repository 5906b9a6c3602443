/*
 * Process-wide LiveData flag whose setLoaded posts true to observers; getInstance creates the
 * shared instance on first call and returns it afterwards.
 */
package vehicle.service

import androidx.lifecycle.MutableLiveData

class LoadVehicleServiceLiveData : MutableLiveData<Boolean>() {

    fun setLoaded() {
        postValue(true)
    }

    companion object {
        private var instance: LoadVehicleServiceLiveData? = null

        fun getInstance(): LoadVehicleServiceLiveData = instance ?: LoadVehicleServiceLiveData().also { instance = it }
    }
}
