/*
 * A Runnable that runs one of three tasks on target, casting it to the type that kind expects.
 */
package app.transition

import com.google.firebase.messaging.FirebaseMessaging
import roomdb.RoomQueryHolder

// kind selects which task the target runs
class MultiTaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> AppFragment.runPosted(target as AppFragment)
            1 -> {
                val entry = (target as RoomQueryHolder).entry
                emptyList<Any?>()
                entry.release()
            }
            else -> {
                val firebaseMessaging = target as FirebaseMessaging
                if (firebaseMessaging.autoInit.isEnabled()) {
                    firebaseMessaging.startSyncIfNecessary()
                }
            }
        }
    }
}
