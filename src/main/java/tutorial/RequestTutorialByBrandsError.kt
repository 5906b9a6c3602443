package tutorial

import ca.ApiError
import com.fenrimex.android.ui.setting.tutorial.CreateAccountTutorialDetailFragment

@Suppress("DEPRECATION")
suspend fun CreateAccountTutorialDetailFragment.RequestTutorialByBrandsError(result: ApiError){
    // Reports the failed tutorial request in a banner on the root view.
    showBanner(binding.root, result.message)
}
