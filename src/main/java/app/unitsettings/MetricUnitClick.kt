/*
 * Saves metric as the current distance unit, then updates the checkmarks after the save.
 */
package app.unitsettings

import android.view.View
import app.models.DistanceUnit
import com.fenrimex.android.ui.setting.unit.SelectUnitFragment

class MetricUnitClick(private val unitFragment: SelectUnitFragment) : Function1<View, Unit>{
    override fun invoke(view: View) {
        unitFragment.settingViewModel.saveCurrentUnit(DistanceUnit.METRIC.nameUnit)
        unitFragment.updateCheckmarks()
    }
}
