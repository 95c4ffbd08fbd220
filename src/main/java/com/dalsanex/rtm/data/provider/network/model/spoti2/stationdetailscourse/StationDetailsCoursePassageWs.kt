/*
 * Serializable record of one passage of a course at a stop; each field is nullable, so a JSON null
 * is accepted for any of them.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stationdetailscourse

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class StationDetailsCoursePassageWs(
    val course: String?,
    val destination: String?,
    val destinationCode: String?,
    val heurePassageReel: String?,
    val itemRef: String?,
    val nomLigneCial: String?,
    val passageReel: Boolean?,
    val quay: String?,
) : DatabaseEntity
