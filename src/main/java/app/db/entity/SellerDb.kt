/*
 * Holds one seller row with its location and up to six available products as a DatabaseEntity.
 */
package app.db.entity

import entity.DatabaseEntity

/**
 * Only thirdPartyCode and products two to six may be null; every other field must be supplied at
 * construction.
 */
data class SellerDb(
    val thirdPartyCode: String?,
    val commerceType: String,
    val address: String,
    val postalCode: Long,
    val city: String,
    val latitude: Double,
    val longitude: Double,
    val availableProduct1: String,
    val availableProduct2: String?,
    val availableProduct3: String?,
    val availableProduct4: String?,
    val availableProduct5: String?,
    val availableProduct6: String?,
) : DatabaseEntity
