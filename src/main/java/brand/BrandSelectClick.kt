/*
 * Click callback for the compatible-brand list. It builds a CompatibleDetailFragment with the
 * brand's id and name as arguments and adds it into frContainer of the hosting activity.
 */
package brand

import android.os.Bundle
import app.compatible.CompatibleDetailFragment
import app.extensions.setSlideAnimations
import app.models.CountryBrand
import com.fenrimex.android.R
import com.fenrimex.android.ui.base.BaseActivity
import com.fenrimex.android.ui.setting.compatible.CompatibleFragment

/**
 * Tapping a brand of the compatible list opens its compatible models over the list, with the
 * brand's id (`arg_id`, what `GET compatibles?brand=` takes) and its name (`arg_name`, the title).
 */
class BrandSelectClick(private val fragment: CompatibleFragment) : (CountryBrand) -> Unit {
    override fun invoke(brand: CountryBrand) {
        val detail = CompatibleDetailFragment().apply {
            arguments = Bundle().apply {
                putString("arg_id", brand.brandId)
                putString("arg_name", brand.name)
            }
        }
        (fragment.activity as? BaseActivity)?.addFragment(R.id.frContainer, detail, true) {
            it.setSlideAnimations()
        }
    }
}
