/*
 * Serializable DatabaseEntity of seven nullable strings and one nullable Boolean, all defaulting
 * to null, so any missing key decodes as null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stationdetails

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class StationDetailsPassageWs(
    val course: String? = null,
    val destination: String? = null,
    val destinationCode: String? = null,
    val heurePassageReel: String? = null,
    val itemRef: String? = null,
    val nomLigneCial: String? = null,
    val passageReel:  Boolean? = null,
    val quay: String? = null
) : DatabaseEntity
