/*
 * Serializable page of ParkingItemWs rows plus an offset and a total count; totalRows maps to the
 * total_rows key.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.parkings

import model.DbRecord
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParkingsWs(
    val offset: Int? = null,
    @SerialName("total_rows") val totalRows: Int? = null,
    val rows: List<ParkingItemWs>? = null
) : DbRecord
