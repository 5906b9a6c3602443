package tutorial

import com.fenrimex.android.ui.setting.tutorial.TutorialFragment
import errors.ApiError

fun TutorialFragment.RequestTutorialsErrorJob(error: ApiError){
    // Shows the API error text, anchored to the fragment's root view.
    showMessage(binding.viewRoot, error.message)
}
