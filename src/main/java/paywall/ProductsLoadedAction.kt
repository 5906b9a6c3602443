/*
 * Takes a loaded list of billing ProductDetails and keeps only the entries that match an active
 * product in the fragment's products. It then picks the monthly and yearly offers by name. When
 * the yearly offer maps to a known product, it enables the continue button and fills the month and
 * year price labels from string resources. In the year label, the yearly price phrase is shown in
 * bold when it appears there.
 */
package paywall

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.android.billingclient.api.ProductDetails
import com.fenrimex.android.R
import com.fenrimex.android.ui.paywall.PaywallFullFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductsLoadedAction(private val fragment: PaywallFullFragment) : (List<ProductDetails>) -> Unit {
    override fun invoke(productList: List<ProductDetails>) {
        productList.toString()
        // The work reads and sets fragment fields and views, so it runs on Dispatchers.Main within
        // the fragment's scope.
        fragment.scope.launch(Dispatchers.Main) {
            // Keep only the offers whose product is known and active
            val updatedProductList = productList.filter { res ->
                val products = fragment.products
                products?.firstOrNull { it.productId == res.productId }?.isActive == true
            }
            // Names must match exactly. A missing offer leaves the field null, and a missing
            // yearly product skips the whole label update below.
            fragment.monthOffer = updatedProductList.firstOrNull { it.name == "Monthly" }
            fragment.yearOffer = updatedProductList.firstOrNull { it.name == "Yearly" }
            fragment.products?.firstOrNull { it.productId == fragment.yearOffer?.productId }?.let { res ->
                val binding = fragment.binding
                binding.btnContinue.isEnabled = true
                binding.tvPriceMonth.text = fragment.getString(
                    R.string.price_access_all_features_per_month,
                    getOfferToken(fragment.monthOffer)
                )
                val yearText = fragment.getString(
                    R.string.price_access_all_features_per_year,
                    getOfferToken(fragment.yearOffer),
                    formatPricePerUnit(
                        fragment.yearOffer,
                        res.totalUnitSale
                    )
                )
                // The yearly price part of the label is shown in bold when present
                val text = getOfferToken(fragment.yearOffer) + " per year"
                var spannable: CharSequence = yearText
                // Example: with an offer token of "$49.99", the search text is "$49.99 per year".
                // If the formatted resource does not contain that exact phrase, indexOf returns -1
                // and the label keeps the plain text.
                val start = yearText.indexOf(text)
                if (start != -1) {
                    val end = start + text.length
                    val styledText = SpannableStringBuilder(yearText)
                    styledText.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable = styledText
                }
                binding.tvPriceYear.text = spannable
            }
        }
    }
}
