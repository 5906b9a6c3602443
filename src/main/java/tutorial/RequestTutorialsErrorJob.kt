/*
 * Shows a failed tutorial request's error message as a banner over the fragment's root view.
 */
package tutorial

import com.fenrimex.android.ui.setting.tutorial.TutorialFragment
import app.api.ApiError

fun TutorialFragment.RequestTutorialsErrorJob(error: ApiError){
    showBanner(binding.viewRoot, error.message)
}
