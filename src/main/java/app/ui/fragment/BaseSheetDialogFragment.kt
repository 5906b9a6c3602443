/*
 * Builds a bottom sheet dialog that is forced to full height and expanded each time it is shown.
 * onCreateDialog is final, so subclasses cannot replace the shared show listener.
 */
package app.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet fragment expanded to maximum height.
 */
abstract class BaseSheetDialogFragment: HiltBottomSheet() {

    final override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        ensureHiltContext()
        return super.onCreateDialog(savedInstanceState).apply {
            // The shared listener stretches the sheet to MATCH_PARENT and registers
            // NoOpBottomSheetCallback.
            setOnShowListener(FullHeightOnShowListener)
        }
    }

    /**
     * Dummy bottom sheet callback.
     */
    class NoOpBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback() {
        /**
         * Both callbacks ignore every event.
         */
        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float
        ) {
            /** no-op **/
        }

        override fun onStateChanged(
            bottomSheet: View,
            newState: Int
        ) {
            /** no-op **/
        }
    }
}
