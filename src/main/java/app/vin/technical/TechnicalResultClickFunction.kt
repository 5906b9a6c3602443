/*
 * Handles a tap on a technical type by adding a TechnicalResultFragment for that type to the
 * activity's frContainer with slide animations. The new fragment receives the current vin and the
 * type's ordinal, and it is only added when the host activity is a VINTechnicalActivity; in any
 * other case the tap is ignored.
 */
package app.vin.technical

import android.os.Bundle
import app.extensions.setSlideAnimations
import com.fenrimex.android.R
import com.fenrimex.android.ui.service.history.result.technical.TechnicalResultFragment
import com.fenrimex.android.ui.service.history.result.technical.VINTechnicalActivity
import com.fenrimex.android.ui.service.history.result.technical.VinTechnicalFragment

class TechnicalResultClickFunction(private val fragment: VinTechnicalFragment): Function1<TechnicalType, Unit> {
    override fun invoke(obj: TechnicalType) {
        when (val activity = fragment.activity) {
            is VINTechnicalActivity -> {
                val resultFragment = TechnicalResultFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("vin", fragment.vin)
                        // The ordinal depends on TechnicalType's declaration order, so reordering
                        // that enum changes which type this number refers to.
                        putInt("technical_type", obj.ordinal)

                    }
                }
                activity.addFragment(R.id.frContainer, resultFragment, true) {
                    it.setSlideAnimations()
                }
            }
        }
    }
}
