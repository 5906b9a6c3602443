/*
 * Click handler that leaves the current screen through the host activity's animated back
 * navigation.
 */
package app.vin

import android.view.View
import app.extensions.goBackWithAnimation
import com.fenrimex.android.ui.setting.vin.CheckCompatibleFragment

class RequireActivityClickHandler(
    @JvmField val fragment: CheckCompatibleFragment
) : (View) -> Unit {
    override fun invoke(view: View): Unit {
        fragment.requireActivity().goBackWithAnimation()
        return
    }

}
