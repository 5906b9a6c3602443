/*
 * Starts a coroutine on the main dispatcher inside the caller's scope, so it is cancelled with
 * that scope. If no view of the activity holds focus, nothing is hidden and the coroutine ends at
 * once.
 */
package launcher

import android.app.Activity
import app.extensions.hideKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Work bound to the hosting [activity], on the main dispatcher of [scope]: the keyboard a previous
 * screen left open (the VIN check opens this flow) is put away once the screen is shown.
 */
fun launchWithActivity(activity: Activity, scope: CoroutineScope) {
    scope.launch(Dispatchers.Main) {
        activity.currentFocus?.let { activity.hideKeyboard(it, activity) }
    }
}
