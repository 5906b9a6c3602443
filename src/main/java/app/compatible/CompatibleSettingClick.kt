/*
 * A function-object click handler that leaves the given fragment by navigating back from its
 * hosting activity.
 */
package app.compatible

import android.view.View
import app.extensions.goBackWithAnimation
import com.fenrimex.android.ui.setting.compatible.CompatibleFragment

class CompatibleSettingClick(val fragment: CompatibleFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().goBackWithAnimation()
    }
}
