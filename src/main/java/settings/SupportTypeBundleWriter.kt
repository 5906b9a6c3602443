/*
 * Puts support_type 1 into a Bundle when invoked as a function.
 */
package settings

import android.os.Bundle

object SupportTypeBundleWriter : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putInt("support_type", 1)
    }
}
