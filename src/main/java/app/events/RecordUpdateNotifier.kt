/*
 * One shared LiveData: savers call notifyRecordsChanged, and list screens observe the instance
 * from getInstance.
 */
package app.events

import androidx.lifecycle.MutableLiveData

/** Tells the screens that list service records that a record was saved (posts true). */
class RecordUpdateNotifier : MutableLiveData<Boolean>() {

    fun notifyRecordsChanged() {
        // postValue works from any thread; several posts before delivery reach observers as one.
        postValue(true)
    }

    companion object {
        private var instance: RecordUpdateNotifier? = null

        @JvmStatic
        fun getInstance(): RecordUpdateNotifier = instance ?: RecordUpdateNotifier().also { instance = it }
    }
}
