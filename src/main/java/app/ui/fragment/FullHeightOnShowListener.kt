/*
 * Shared show listener that stretches a BottomSheetDialog's sheet to full height and expands it.
 * The interface argument is cast to BottomSheetDialog, so any other dialog type throws
 * ClassCastException.
 */
package app.ui.fragment

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenrimex.android.R

/**
 * BottomSheetDialogFragment OnShowListener expanding height.
 */
internal val FullHeightOnShowListener = DialogInterface.OnShowListener { di ->
    val bottomSheetDialog = di as BottomSheetDialog
    val bottomSheetId = R.id.design_bottom_sheet
    val bottomSheet = bottomSheetDialog.findViewById<View>(bottomSheetId)
    bottomSheet?.let { sheet ->
        val behavior = BottomSheetBehavior
            .from(sheet)

        val layoutParams = sheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        sheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The added callback ignores every event, so the sheet's dragging behaves as normal.
        behavior.addBottomSheetCallback(BaseSheetDialogFragment.NoOpBottomSheetCallback())
    }
}
