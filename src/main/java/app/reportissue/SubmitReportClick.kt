/*
 * Sends the finished report from the form's second step. The email field must be non-empty and
 * match the platform email pattern; otherwise an invalid-email toast is shown and nothing is sent.
 * A valid form becomes a Report of car info, image path, two other field values and the email,
 * passed to the view model. The progress bar is shown before sending and hidden on either outcome;
 * success also shows a toast and leaves the screen.
 */
package app.reportissue

import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.extensions.goBackWithAnimation
import app.extensions.hide
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.show
import app.models.Report
import com.fenrimex.android.R
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.launchIn

class SubmitReportClick(private val activity: ReportIssueActivity) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        activity.binding.run {
            fun isValidEmail(email: String): Boolean {
                return Patterns.EMAIL_ADDRESS.matcher(email).matches()
            }
            if (secondInput.text.toString().isNotEmpty() && isValidEmail(secondInput.text.toString())) {
                val report = Report(
                    edtCarInfo.text.toString(),
                    activity.imagePath,
                    fifthInput.text.toString(),
                    fourthInput.text.toString(),
                    secondInput.text.toString()
                )
                progressBar.show()
                // The returned flow does nothing until launchIn collects it in the activity's
                // lifecycle scope, which cancels the send if the activity is destroyed first.
                activity.viewModel.sendReport(report)
                    .onSuccess {
                        progressBar.hide()
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.reported_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        activity.goBackWithAnimation()
                    }.onError {
                        progressBar.hide()
                    }.launchIn(activity.lifecycleScope)
            } else
                Toast.makeText(
                    activity,
                    activity.getString(R.string.invalid_email),
                    Toast.LENGTH_SHORT
                ).show()
        }
    }

}
