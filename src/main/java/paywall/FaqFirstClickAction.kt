package paywall

import android.view.View
import binding.PaywallBinding
import com.fenrimex.android.ui.paywall.PaywallFullFragment

/**
 * Click handler for the first FAQ entry; toggles its description through the fragment's shared
 * helper.
 */
class FaqFirstClickAction(private val fragment: PaywallFullFragment, private val binding: PaywallBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        PaywallFullFragment.toggleVisibility(
            fragment,
            binding.tvFaqDescription
        )
    }
}
