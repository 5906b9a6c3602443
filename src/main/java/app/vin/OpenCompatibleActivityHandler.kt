/*
 * Click handler that opens CompatibleActivity from the fragment's host activity.
 */
package app.vin

import android.view.View
import app.extensions.openActivity
import com.fenrimex.android.ui.setting.compatible.CompatibleActivity
import com.fenrimex.android.ui.setting.vin.CheckCompatibleFragment

class OpenCompatibleActivityHandler(
    @JvmField val fragment: CheckCompatibleFragment
) : (View) -> Unit {
    override fun invoke(view: View): Unit {
        // requireActivity throws if the click arrives after the fragment has detached from its
        // activity.
        fragment.requireActivity().openActivity(CompatibleActivity::class.java)
        return
    }

}
