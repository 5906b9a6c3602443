/*
 * Icon click handler that asks the fragment's interstitial controller to show an interstitial
 * under the ICON display condition, passing HideAccessFeatureAction as the callback; nothing
 * happens when there is no controller.
 */
package app.keyfragment

import android.view.View
import analytics.model.DisplayCondition
import com.fenrimex.android.databinding.FragmentKeyBinding

class IconClickHandler(private val keyFragment: KeyFragment,
   private val profileBinding: FragmentKeyBinding
):(View) -> Unit{
    override fun invoke(view: View){
        keyFragment.interstitialController?.showInterstitial(
            keyFragment.requireContext(), DisplayCondition.ICON.condition,HideAccessFeatureAction(profileBinding))
    }
}
