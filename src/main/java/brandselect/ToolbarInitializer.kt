package brandselect

import app.extensions.setSlideAnimations
import androidx.fragment.app.FragmentTransaction

/**
 * Applies slide animations to any fragment transaction it is used with.
 */
val ToolbarInitializer: FragmentTransaction.() -> Unit = {
    setSlideAnimations()
}
