/*
 * Click handler that finishes the tutorial fragment's activity with a slide-out-right exit
 * animation; it does nothing once the fragment has no activity.
 */
package tutorial

import android.view.View
import com.fenrimex.android.R
import com.fenrimex.android.ui.setting.tutorial.TutorialFragment

internal class CloseTutorialAction(private val fragment: TutorialFragment):(View)->Unit{
    override fun invoke(p1: View) {
        fragment.activity?.finish()
        fragment.activity?.overridePendingTransition(R.anim.nothing, R.anim.slide_out_right)
    }
}
