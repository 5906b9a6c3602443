/*
 * When invoked, writes the fixed flag into an argument bundle under the open_from_check_vin key.
 */
package app.ui.fragment

import android.os.Bundle

/**
 * Sets the "open_from_check_vin" argument.
 */
internal class CheckVinExtraSetter(
    private val openFromCheckVin: Boolean
): (Bundle) -> Unit {

    override fun invoke(args: Bundle) {
        args.putBoolean("open_from_check_vin", openFromCheckVin)
    }
}
