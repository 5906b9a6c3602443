/*
 * Only RESULT_OK refreshes the label; backing out of or cancelling the unit screen leaves the
 * shown unit as it was.
 */
package app.callback

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import settings.SettingFragment

/** The distance-unit screen's result: a changed unit is shown on the Settings row at once. */
class ActionCallback(private val fragment: SettingFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) fragment.updateUnitLabel()
    }
}
