/*
 * Click handler that sends the brand fragment's activity back with animation; the fragment must be
 * attached.
 */
package tutorial

import android.view.View
import app.extensions.goBackWithAnimation
import com.fenrimex.android.ui.setting.tutorial.TutorialBrandFragment

class HideKeyboardClick(private val fragment: TutorialBrandFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.requireActivity().goBackWithAnimation()
    }
}
