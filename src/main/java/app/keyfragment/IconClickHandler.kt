package app.keyfragment

import android.view.View
import app.binding.ProfileBinding
import app.common.AdCondition

/**
 * Icon click that shows an interstitial ad under the icon condition.
 */
class IconClickHandler(private val keyFragment: KeyFragment,
   private val profileBinding: ProfileBinding
):(View) -> Unit{
    override fun invoke(view: View){
        // No ad observer means the click does nothing at all.
        keyFragment.adLifecycleObserver?.showInterstitialAd(
            keyFragment.requireContext(), AdCondition.ICON.condition,HideAccessFeatureAction(profileBinding))
    }
}
