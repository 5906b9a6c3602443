package tutorial

import app.api.ApiError
import com.fenrimex.android.ui.setting.tutorial.TutorialBrandFragment
import kotlin.coroutines.Continuation

@Suppress("DEPRECATION")
suspend fun TutorialBrandFragment.RequestBrandsError(result: ApiError){
    // Reports the failed brand request in a banner on the root view.
    showBanner(binding.root, result.message)
}

/** The handler as TutorialBrandFragment passes it to onError (the continuation slot of the compiled form is unused). */
@Suppress("UNUSED_PARAMETER")
fun RequestBrandsError(fragment: TutorialBrandFragment, continuation: Continuation<*>?): suspend (ApiError) -> Unit =
    { fragment.RequestBrandsError(it) }
