package tutorial

import app.api.ApiError
import com.fenrimex.android.ui.setting.tutorial.TutorialDetailFragment
import kotlin.coroutines.Continuation

@Suppress("DEPRECATION")
suspend fun TutorialDetailFragment.RequestTutorialByBrandsError(result: ApiError){
    // Reports the failed tutorial request in a banner on the root view.
    showBanner(binding.root, result.message)
}

/** The handler as TutorialDetailFragment passes it to onError (the continuation slot of the compiled form is unused). */
@Suppress("UNUSED_PARAMETER")
fun RequestTutorialByBrandsError(fragment: TutorialDetailFragment, continuation: Continuation<*>?): suspend (ApiError) -> Unit =
    { fragment.RequestTutorialByBrandsError(it) }
