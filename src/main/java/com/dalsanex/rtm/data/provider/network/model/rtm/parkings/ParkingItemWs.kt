/*
 * One serializable row: an id, a key and a parking value, each defaulting to null when absent.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.parkings

import model.DbRecord
import kotlinx.serialization.Serializable

@Serializable
data class ParkingItemWs(
    val id: String? = null,
    val value: ParkingValueWs? = null,
    val key: String? = null
) : DbRecord
