/*
 * Click listener that passes the fragment and the binding's tvFaqDescription5 view to
 * PaywallFullFragment.toggleVisibility. The view is read from the binding on each click.
 */
package paywall

import android.view.View
import com.fenrimex.android.databinding.FragmentPaywallFullBinding
import com.fenrimex.android.ui.paywall.PaywallFullFragment

class FaqFifthClickAction(private val fragment: PaywallFullFragment, private val binding: FragmentPaywallFullBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        PaywallFullFragment.toggleVisibility(
            fragment,
            binding.tvFaqDescription5
        )
    }
}
