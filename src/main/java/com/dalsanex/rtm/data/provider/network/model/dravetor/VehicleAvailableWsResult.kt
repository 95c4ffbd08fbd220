/*
 * Holds one available vehicle's details, including position, plate and engine type, decoded from a
 * network response and usable as a DatabaseEntity.
 */
package com.dalsanex.rtm.data.provider.network.model.dravetor

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

/**
 * Only fuelLevel has a default, so it alone may be left out of the input and then reads as null.
 */
@Serializable
data class VehicleAvailableWsResult(
    val category: String?,
    val electricEngine: Boolean?,
    val externalRemark: String?,
    val fuelLevel: Int? = null,
    val gpsLatitude: Double?,
    val gpsLongitude: Double?,
    val isFreeFloating: Boolean?,
    val licencePlate: String?,
    val name: String?,
    val vehiculeId: Int?,
) : DatabaseEntity
