/*
 * Function object applying the shared slide animations to any fragment transaction it receives.
 */
package tutorial

import androidx.fragment.app.FragmentTransaction
import app.extensions.setSlideAnimations

internal object BindingConsumer : (FragmentTransaction) -> Unit {
    override fun invoke(p1: FragmentTransaction) {
        p1.setSlideAnimations()
    }


}
