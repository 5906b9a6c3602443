package paywall

import android.view.View
import binding.PaywallBinding
import com.fenrimex.android.ui.paywall.PaywallFullFragment

/**
 * Click handler for the third FAQ entry; toggles only its own description view.
 */
class FaqThirdClickAction(private val fragment: PaywallFullFragment, private val binding: PaywallBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        PaywallFullFragment.toggleVisibility(
            fragment,
            binding.tvFaqDescription3
        )
    }
}
