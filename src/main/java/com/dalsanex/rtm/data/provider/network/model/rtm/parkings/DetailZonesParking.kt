/*
 * Holds one parking zone's occupancy figures as serializable data; each field defaults to null, so
 * keys missing from the input decode without error.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.parkings

import model.DbRecord
import kotlinx.serialization.Serializable

@Serializable
data class DetailZonesParking(
    val zone: String? = null,
    val active: Int? = null,
    val capacite: Int? = null,
    val status: String? = null,
    val free: Int? = null,
    val total: Int? = null
): DbRecord
