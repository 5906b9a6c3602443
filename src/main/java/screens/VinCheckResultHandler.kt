/*
 * Runs once for each failed basic or technical check. The ApiError only supplies the banner text,
 * and the dialog call does not depend on the error, exactly as in RecallCheckResultHandler.
 */
package screens

import app.api.ApiError
import com.fenrimex.android.ui.service.history.VinCheckFragment

/**
 * Error step of a basic or technical check: the server knows no such VIN (or could not be
 * reached), so the invalid-VIN dialog shows its "not found" form.
 */
class VinCheckResultHandler(private val fragment: VinCheckFragment) : suspend (ApiError) -> Unit {
    override suspend fun invoke(error: ApiError) {
        // As the Key tab's check does: the server's message in a snackbar, then the dialog.
        fragment.showBanner(fragment.binding.root, error.message)
        fragment.showInvalidCodeDialog(false)
    }
}
