/*
 * Applies the slide animations to whatever fragment transaction it is invoked with.
 */
package tutorial

import androidx.fragment.app.FragmentTransaction
import app.extensions.setSlideAnimations

object AddFragmentCallback : (FragmentTransaction) -> Unit {
    override fun invoke(p1: FragmentTransaction) {
        p1.setSlideAnimations()
    }
}
