/*
 * Bundle filler that adds nothing, for launches without extras.
 */
package app.extensions

import android.os.Bundle

object NoExtrasLambda : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {

    }
}
