/*
 * Wraps the Bundle returned by the referrer service and exposes it unchanged.
 */
package referrer

import android.os.Bundle

class ReferrerDetails(mOriginalBundle: Bundle) {

    val bundle: Bundle

    init {
        bundle = mOriginalBundle
    }
}
