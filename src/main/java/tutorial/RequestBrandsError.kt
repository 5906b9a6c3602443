package tutorial

import ca.ApiError
import com.fenrimex.android.ui.setting.tutorial.CreateAccountTutorialFragment

@Suppress("DEPRECATION")
suspend fun CreateAccountTutorialFragment.RequestBrandsError(result: ApiError){
    // Reports the failed brand request in a banner on the root view.
    showBanner(binding.root, result.message)
}
