/*
 * Passes a successful VIN result back through the check screen, so the screen that opened the
 * check also gets RESULT_OK without another step.
 */
package app.callback

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fenrimex.android.ui.service.history.VinCheckFragment

/**
 * Result of a VIN result screen opened from the VIN check: on RESULT_OK the check screen passes
 * RESULT_OK on to its own caller and closes; any other result leaves it open.
 */
class HistoryResultCallback(private val fragment: VinCheckFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The result is set before the back press, since a result set after the activity
            // finishes would not reach the caller.
            fragment.activity?.setResult(Activity.RESULT_OK)
            // Closing goes through the back dispatcher, so registered back callbacks still run.
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
