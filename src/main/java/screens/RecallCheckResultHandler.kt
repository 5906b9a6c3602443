/*
 * Runs once for each failed recall check. The ApiError only supplies the banner text, and the
 * dialog is shown with false whatever the error was.
 */
package screens

import app.api.ApiError
import com.fenrimex.android.ui.service.history.VinCheckFragment

/**
 * Error step of a recall check: shows the invalid-VIN dialog in its "not found" form.
 */
class RecallCheckResultHandler(private val fragment: VinCheckFragment) : suspend (ApiError) -> Unit {
    override suspend fun invoke(error: ApiError) {
        // As the Key tab's check does: the server's message in a snackbar, then the dialog.
        fragment.showBanner(fragment.binding.root, error.message)
        fragment.showInvalidCodeDialog(false)
    }
}
