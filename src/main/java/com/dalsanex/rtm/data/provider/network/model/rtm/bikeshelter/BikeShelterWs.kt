/*
 * Holds one decoded JSON result of bike shelter rows with its offset and total_rows count, exposed
 * as a BikeShelter.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.bikeshelter

import model.BikeShelter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BikeShelterWs(
    val offset: Int?,
    val rows: List<BikeShelterRowWs>?,
    @SerialName("total_rows")
    val totalRows: Int?
) : BikeShelter
