/*
 * Dialog fragment opened from ServiceFragment's info icon. It inflates a fixed info layout, asks
 * for the soft keyboard to be visible, and closes itself from its close icon.
 */
package vehicle.service

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.extensions.setOnClick
import app.ui.fragment.ReexpandingSheetDialogFragment
import com.fenrimex.android.R

internal class ServiceInfoDialog : ReexpandingSheetDialogFragment() {

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // The base setup runs first. If the dialog has no window, the soft-input mode is skipped;
        // otherwise the keyboard is requested to show whenever the window takes focus.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_service_info_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing goes through dismiss(), so the fragment manager removes the dialog fragment.
        view.findViewById<View>(R.id.imgClose).setOnClick { dismiss() }
    }
}
