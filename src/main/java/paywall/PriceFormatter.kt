/*
 * Turns Play Billing product details into display strings. One function spreads the last pricing
 * phase of the first subscription offer over a given number of months and formats the result as
 * currency. The other returns the price text that the billing library already formatted.
 */
package paywall

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import java.text.NumberFormat
import java.util.Currency

fun formatPricePerUnit(product: ProductDetails?, months: Int): String? {
    val pricingPhases = product?.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList

    // With no pricing phases the amount falls back to 0.
    val priceAmountMicros =
        pricingPhases?.last()?.priceAmountMicros ?: 0

    val currencyFormat = NumberFormat.getCurrencyInstance()
    currencyFormat.maximumFractionDigits = 2

    val currencyCodeProcess =
        pricingPhases?.last()?.priceCurrencyCode

    currencyFormat.currency = Currency.getInstance(currencyCodeProcess)
    // For example, 119,990,000 micros over 12 months gives 119.99 / 12 ≈ 9.999, which formats as
    // 10.00 in the product's currency with at most two decimals.
    val pricePerUnit = priceAmountMicros / 1_000_000f / months
    val formattedPrice = currencyFormat.format(pricePerUnit)
    return formattedPrice
}

/**
 * For INAPP products it returns the one-time price text; otherwise it returns the formatted price
 * of the last phase of the first subscription offer, or null when there are no offers or phases.
 */
fun getOfferToken(product: ProductDetails?): String? {
    if (product?.productType == BillingClient.ProductType.INAPP) {
        return product?.oneTimePurchaseOfferDetails?.formattedPrice
    } else {
        product?.subscriptionOfferDetails?.let { list ->
            if (list.isNotEmpty()) {
                list.first().pricingPhases?.pricingPhaseList?.let { pricingPhase ->
                    if (pricingPhase.isNotEmpty()) {
                        return pricingPhase.last().formattedPrice
                    }
                }
            }
        }
    }
    return null
}
