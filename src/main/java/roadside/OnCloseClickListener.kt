/*
 * Handles the close tap: if the parent is a map fragment, it puts the map bottom sheet back, and
 * it always dismisses the dialog.
 */
package roadside

import android.view.View
import app.map.MapBottomSheetFragment
import app.map.MapFragment

class OnCloseClickListener(private val dialog: RoadsideAssistantDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        (dialog.parentFragment as? MapFragment)?.let {
            MapFragment.replaceFragment(
                it, MapBottomSheetFragment.getInstance()
            )
        }
        dialog.dismiss()
    }

}
