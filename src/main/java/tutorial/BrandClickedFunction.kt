/*
 * Handles a brand tap by adding the tutorial detail screen to the hosting TutorialActivity's
 * frContainer, with the brand id under the "brand_id" argument and AddFragmentCallback for the
 * transaction.
 */
package tutorial

import android.os.Bundle
import app.models.Brand
import com.fenrimex.android.R
import com.fenrimex.android.ui.setting.tutorial.TutorialActivity
import com.fenrimex.android.ui.setting.tutorial.TutorialBrandFragment
import com.fenrimex.android.ui.setting.tutorial.TutorialDetailFragment

class BrandClickedFunction(private val fragment: TutorialBrandFragment) : (Brand) -> Unit {
    override fun invoke(item: Brand) {
        // Nothing happens if the brand has no id or the fragment is not attached to a
        // TutorialActivity.
        item.id?.let { brandId ->
            (fragment.activity as? TutorialActivity)?.let {
                it.addFragment(
                    R.id.frContainer,

                    TutorialDetailFragment().apply {
                        arguments = Bundle().apply {
                            putString("brand_id", brandId)
                        }
                    },
                    true,
                    AddFragmentCallback
                )
            }
        }
    }
}
