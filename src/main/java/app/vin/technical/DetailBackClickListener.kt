/*
 * Forwards a click to the host activity's back dispatcher and does nothing when the fragment has
 * no activity.
 */
package app.vin.technical

import android.view.View
import com.fenrimex.android.ui.service.history.result.technical.TechnicalResultFragment

class DetailBackClickListener(private val fragment: TechnicalResultFragment): Function1<View, Unit> {
    override fun invoke(p1: View) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }

}
