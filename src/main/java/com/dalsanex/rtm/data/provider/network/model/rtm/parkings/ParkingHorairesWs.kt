/*
 * Serializable pair of horaire text and jour number; keys missing from the input decode as null.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.parkings

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class ParkingHorairesWs(
    val horaire: String? = null,
    val jour: Int? = null
) : DatabaseEntity
