/*
 * Callback that shows the tvAccessAllFeature view of the given key-fragment binding when invoked.
 */
package app.keyfragment

import com.fenrimex.android.databinding.FragmentKeyBinding
import app.extensions.show

class HideAccessFeatureAction(val profileBinding: FragmentKeyBinding):()->Unit{
    override fun invoke(){
        profileBinding.tvAccessAllFeature.show()
    }
}
