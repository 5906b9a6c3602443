/*
 * Builds a bottom sheet dialog that is stretched to full height when shown, and whose window may
 * lay out beyond the screen limits. onCreateDialog attaches a show listener and mirrors the
 * session's loading flow into the hosting activity's ad dialog visibility. onViewCreated later
 * sets the window flag. Subclasses supply the session through getSession; a null session skips the
 * loading observer.
 */
package app.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenrimex.android.ui.base.BaseActivity
import app.extensions.collectFlow

/**
 * A bottom sheet using maximum space on screen.
 */
abstract class BaseFullScreenSheetFragment: OpenHiltFragment() {

    final override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The listener is given the concrete BottomSheetDialog so it can find the sheet view when
        // the dialog appears.
        dialog.setOnShowListener(
            FragmentSheetOnShowListener(this, dialog)
        )
        getSession()?.let { session ->
            collectFlow(session.loading) {
                (activity as? BaseActivity)?.setAdDialogVisible(it)
            }
        }

        return dialog
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.let { window ->
            val flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            // The mask equals the flag, so only FLAG_LAYOUT_NO_LIMITS is switched on and all other
            // window flags keep their values.
            val mask = flags

            window.setFlags(flags, mask)
        }
    }

    abstract fun getSession(): BaseViewModel?
}
