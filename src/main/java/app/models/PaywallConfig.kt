/*
 * Holds paywall button text, benefits, products and default selection, each nullable;
 * contentViewType defaults to 1.
 */
package app.models

data class PaywallConfig(
    val buttonText: String?,
    val benefits: List<String>?,
    val positionDefaultSelected: Int?,
    val products: List<ProductConfig>?,
    val contentViewType: Int = 1,
)
