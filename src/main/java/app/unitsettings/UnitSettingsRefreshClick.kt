package app.unitsettings

import android.view.View
import com.fenrimex.android.ui.setting.unit.SelectUnitFragment

/**
 * Passes the unit fragment to the companion sendResultAndFinish; the clicked view is unused.
 */
class UnitSettingsRefreshClick(private val unitFragment: SelectUnitFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        SelectUnitFragment.sendResultAndFinish(unitFragment)
    }
}
