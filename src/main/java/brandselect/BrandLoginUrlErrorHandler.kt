/*
 * Shows the error message of a failed login URL fetch as a banner on the fragment's root view.
 */
package brandselect

import app.api.ApiError
import com.fenrimex.android.ui.garage.select.SelectBrandFragment

class BrandLoginUrlErrorHandler(private val fragment: SelectBrandFragment) {

    fun handle(result: ApiError) {
        fragment.run {
            showBanner(binding.viewRoot, result.message)
        }
    }
}
