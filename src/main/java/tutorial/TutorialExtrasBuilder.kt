/*
 * Fills a bundle with a fixed support type and the tutorial as a Parcelable.
 */
package tutorial

import android.os.Bundle
import app.models.Tutorial

internal class TutorialExtrasBuilder(private val tutorial: Tutorial) : (Bundle) -> Unit{
    override fun invoke(p1: Bundle) {
        p1.putInt("support_type", 4)
        p1.putParcelable("extra_tutorial", tutorial)
    }

}
