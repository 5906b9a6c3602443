/*
 * Handles a back tap on the history screen.
 */
package app.screens

import android.view.View
import app.extensions.goBackWithAnimation
import com.fenrimex.android.ui.service.history.ServiceRecordHistoryFragment

/** Back: closes the history screen. */
class BackClickListener(private val fragment: ServiceRecordHistoryFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Does nothing when the fragment is detached, because activity is then null.
        fragment.activity?.goBackWithAnimation()
    }
}
