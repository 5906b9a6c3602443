/*
 * Starts the billing purchase flow for the fragment's selected product on click; with nothing
 * selected, a click does nothing.
 */
package com.fenrimex.android.ui.paywall

import android.view.View

class ContinueClickListener2(val fragment: PaywallNotFullFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.selectedProduct?.apply {
            PaywallBillingManager.getInstance()?.launchBillingFlow(
                fragment.requireActivity(),
                this
            )
        }
    }
}
