/*
 * Holds one price record as a DatabaseEntity; only products and priceOrder are non-null, others
 * nullable.
 */
package app.transit.db

import entity.DatabaseEntity

data class PriceDb(
    val products: String,
    val status: String?,
    val conditions: String?,
    val price: String?,
    val completePrice: String?,
    val types: String?,
    val priceOrder: Long
) : DatabaseEntity
