/*
 * Holds one timetable entry that kotlinx.serialization decodes and that also serves as a
 * DatabaseEntity.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

/**
 * Keys missing from the payload take the defaults: null, or false for isMonitored.
 */
@Serializable
data class TimetablesItem(
    val arrivalDelay: Int? = null,
    val isMonitored: Boolean = false,
    val destinationPointId: String? = null,
    val destinationPointName: String? = null,
    val directionName: String? = null,
    val course: String? = null
) : DatabaseEntity
