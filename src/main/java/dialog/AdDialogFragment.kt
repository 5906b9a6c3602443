/*
 * Shows a bare ProgressBar as a dialog. show and dismissDialog are guarded by isAdded, so a second
 * show while the dialog is visible does nothing, and so does a dismiss when it is not shown.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The loading dialog that BaseActivity shows while a screen's view model is loading.
 */
class AdDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) super.show(manager, tag)
    }

    fun dismissDialog() {
        // Allowing state loss lets the dialog close even after the host has saved its state.
        if (isAdded) dismissAllowingStateLoss()
    }
}
