/*
 * On click, replaces the hosting MapFragment's content with a new MapBottomSheetFragment, and does
 * nothing when there is no parent or the parent is another type.
 */
package app.map

import android.view.View

class BackClickHandler(private val fragment: ItemDirectionFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.parentFragment?.let {
            if (it is MapFragment) MapFragment.replaceFragment(it, MapBottomSheetFragment())
        }
    }
}
