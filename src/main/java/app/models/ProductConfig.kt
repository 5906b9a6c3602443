/*
 * Plain value record of one product's position, ids, active flag, sales and type.
 */
package app.models

data class ProductConfig(
    val position: Int,
    val id: String,
    val name: String,
    val productId: String,
    val isActive: Boolean,
    val totalUnitSale: Int,
    val type: String
)
