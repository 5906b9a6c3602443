package brandselect

import extensions.setSlideAnimations
import app.transition.Request

/**
 * Applies slide animations to any Request it is used with.
 */
val ToolbarInitializer: Request.() -> Unit = {
    setSlideAnimations()
}
