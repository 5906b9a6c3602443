/*
 * Bundle filler that adds nothing, for result launches without extras.
 */
package app.extensions

import android.os.Bundle

object NoExtrasResultLambda : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {

    }
}
