/*
 * Show listener for BaseFullScreenSheetFragment that finds the dialog's sheet view, sets its
 * height to MATCH_PARENT and pins it expanded with dragging disabled. It does nothing if the
 * fragment is no longer attached to an activity, or if the sheet view or its layout params are
 * missing.
 */
package app.ui.fragment

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenrimex.android.R

/**
 * Writes height of the sheet to MATCH_PARENT and expands it.
 */
internal class FragmentSheetOnShowListener(
    private val fragment: BaseFullScreenSheetFragment,
    private val dialog: BottomSheetDialog
): DialogInterface.OnShowListener {

    override fun onShow(
        di: DialogInterface
    ) {
        // The check guards against the dialog showing after the fragment has been detached.
        if (fragment.activity != null) {
            val bottomSheetId = R.id.design_bottom_sheet
            dialog.findViewById<FrameLayout>(
                bottomSheetId
            )?.let { bottomSheet ->
                val behavior = BottomSheetBehavior.from(
                    bottomSheet
                )

                bottomSheet.layoutParams?.let { layoutParams ->
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    // The params are assigned back so the new height triggers a relayout.
                    bottomSheet.layoutParams = layoutParams
                }

                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With dragging off, the user cannot pull the sheet down from the expanded state.
                behavior.isDraggable = false
            }
        }
    }
}
