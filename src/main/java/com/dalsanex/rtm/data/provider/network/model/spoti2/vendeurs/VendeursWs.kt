/*
 * Holds one record decoded with kotlinx.serialization, where @SerialName maps JSON keys, some
 * containing spaces, onto Kotlin properties; it is also typed as a DatabaseEntity.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.vendeurs

import entity.DatabaseEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is nullable with no default, so under default Json settings every key must be
 * present but may hold null.
 */
@Serializable
data class VendeursWs(
    @SerialName("ADRESSE")
    val adresse: String?,
    @SerialName("CP")
    val cp: Int?,
    @SerialName("code tiers")
    val codeTiers: String?,
    @SerialName("Latitude")
    val latitude: Double?,
    @SerialName("Longitude")
    val longitude: Double?,
    @SerialName("produits dispo")
    val produitsDispo: String?,
    @SerialName("produits dispo 2")
    val produitsDispo2: String?,
    @SerialName("produits dispo 3")
    val produitsDispo3: String?,
    @SerialName("produits dispo 4")
    val produitsDispo4: String?,
    @SerialName("produits dispo 5")
    val produitsDispo5: String?,
    @SerialName("produits dispo 6")
    val produitsDispo6: String?,
    @SerialName("type commerce")
    val typeCommerce: String?,
    @SerialName("VILLE")
    val ville: String?
) : DatabaseEntity
