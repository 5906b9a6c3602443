/*
 * Click listener that opens SelectServiceDialogFragment over the result activity and tags the
 * fragment with the dialog's class name.
 */
package jalnenia

import android.view.View
import com.fenrimex.android.ui.service.history.result.basic.VINBasicResultActivity
import manualinput.SelectServiceDialogFragment

internal class ShowInfoDialogAction(
    val activity: VINBasicResultActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // run makes supportFragmentManager resolve against the activity rather than this listener.
        activity.run {
            SelectServiceDialogFragment
                .newInstance()
                .show(supportFragmentManager, SelectServiceDialogFragment::class.java.name)
        }
    }
}
