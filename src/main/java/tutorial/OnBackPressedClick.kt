/*
 * Click handler that forwards to the activity's back dispatcher, doing nothing when detached.
 */
package tutorial

import android.view.View
import com.fenrimex.android.ui.setting.tutorial.TutorialDetailFragment

class OnBackPressedClick(private val fragment: TutorialDetailFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
