/*
 * Lazily created single LiveData of a Boolean paywall status; after the first getInstance call
 * creates it, later calls return that same object.
 */
package paywall

import androidx.lifecycle.MutableLiveData

class PaywallStatusLiveData : MutableLiveData<Boolean>() {
    companion object {
        private var instance: PaywallStatusLiveData? = null

        fun getInstance(): PaywallStatusLiveData {
            if (instance == null) instance = PaywallStatusLiveData()
            return instance as PaywallStatusLiveData
        }
    }
}
