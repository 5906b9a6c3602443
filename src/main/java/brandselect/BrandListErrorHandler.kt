/*
 * Shows the error message of a failed brand list request as a banner on the fragment's root view.
 */
package brandselect

import app.api.ApiError
import com.fenrimex.android.ui.garage.select.SelectBrandFragment

class BrandListErrorHandler(private val fragment: SelectBrandFragment) {

    fun handle(result: ApiError) {
        fragment.run {
            showBanner(binding.viewRoot, result.message)
        }
    }

}
