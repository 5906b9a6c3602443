/*
 * Bottom sheet that installs ReexpandOnShowListener, so it opens at full height and snaps back to
 * expanded whenever the user starts dragging it. Unlike the other sheet bases, onCreateDialog is
 * not final.
 */
package app.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A sheet that reexpands after state changes to dragging.
 */
abstract class ReexpandingSheetDialogFragment: OverridableHiltBottomSheet() {

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        ensureHiltContext()
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(ReexpandOnShowListener)
        }
    }

    /**
     * BottomSheetCallback for reexpanding bottom sheet dialog after state changed to dragging.
     */
    class ReexpandCallback(
        private val behavior: BottomSheetBehavior<View>
    ): BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float
        ) = Unit

        override fun onStateChanged(
            bottomSheet: View,
            newState: Int
        ) {
            // Example: the user starts dragging, so the state becomes DRAGGING and is set straight
            // back to EXPANDED, and the sheet cannot be dragged closed. All other states are left
            // alone.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
