/*
 * Saves imperial as the current distance unit, then refreshes the checkmarks after the save.
 */
package app.unitsettings

import android.view.View
import app.models.DistanceUnit
import com.fenrimex.android.ui.setting.unit.SelectUnitFragment

class ImperialUnitClick(private val unitFragment: SelectUnitFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        unitFragment.settingViewModel.saveCurrentUnit(DistanceUnit.IMPERIAL.nameUnit)
        unitFragment.updateCheckmarks()
    }
}
