/*
 * Shared show listener that stretches the sheet to full height, expands it and registers
 * ReexpandCallback. The interface argument must be a BottomSheetDialog or the cast throws. A
 * missing sheet view skips everything.
 */
package app.ui.fragment

import android.content.DialogInterface
import android.view.ViewGroup
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenrimex.android.R

/**
 * OnShowListener for resetting height of dialog to max.
 */
internal val ReexpandOnShowListener = DialogInterface.OnShowListener { di ->
    val bottomSheetDialog = di as BottomSheetDialog
    val bottomSheetId = R.id.design_bottom_sheet
    val bottomSheet = bottomSheetDialog.findViewById<View>(
        bottomSheetId
    )
    bottomSheet?.let { sheet ->
        val behavior = BottomSheetBehavior.from(sheet)

        val layoutParams = sheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        sheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The callback receives this same behavior so it can push the state back to expanded.
        behavior.addBottomSheetCallback(
            ReexpandingSheetDialogFragment.ReexpandCallback(
                behavior
            )
        )
    }
}
