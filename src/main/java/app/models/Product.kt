/*
 * Holds one product's id, text and price; only productId is required, and description, priceUnit
 * and desc can be reassigned later.
 */
package app.models

data class Product(
    val productId: String,
    val type: String? = null,
    val title: String? = null,
    val name: String? = null,
    var description: String? = null,
    val price: String? = null,
    val price_amount_micros: Long = 0L,
    val price_currency_code: String? = null,
    val skuDetailsToken: String? = null,
    var priceUnit: String? = null,
    var desc: String? = null
)
