package app.reportissue

import app.extensions.showKeyboard
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import kotlinx.coroutines.delay

// Opens the keyboard on the car info field once the screen has settled.
suspend fun focusCarInfo(activity: ReportIssueActivity) {
    // Waits 500 ms before asking for the keyboard.
    delay(500)
    activity.binding.edtCarInfo.run { activity.showKeyboard(this) }
}
