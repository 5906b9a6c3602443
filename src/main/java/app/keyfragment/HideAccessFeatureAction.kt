package app.keyfragment

import app.binding.ProfileBinding
import app.extensions.show

/**
 * Callback run after the ad; shows the access-all-features label.
 */
class HideAccessFeatureAction(val profileBinding: ProfileBinding):()->Unit{
    override fun invoke(){
        profileBinding.tvAccessAllFeature.show()
    }
}
