/*
 * Serializable model of one price record, with its JSON keys _id and _rev read into id and rev.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.tarifs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is a nullable String, so prix and ordre arrive as text and need converting before
 * any numeric use.
 */
@Serializable
data class PriceValueWs(
    val base: String?,
    val conditions: String?,
    @SerialName("_id")
    val id: String?,
    val ordre: String?,
    val prix: String?,
    val produit: String?,
    @SerialName("_rev")
    val rev: String?,
    val statut: String?,
    val type: String?
)
