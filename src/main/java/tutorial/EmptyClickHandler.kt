/*
 * No-op tutorial click handler, the adapter's default until a real one is set.
 */
package tutorial

import app.models.Tutorial

internal object EmptyClickHandler : (Tutorial) -> Unit{
    override fun invoke(p1: Tutorial) {
    }

}
