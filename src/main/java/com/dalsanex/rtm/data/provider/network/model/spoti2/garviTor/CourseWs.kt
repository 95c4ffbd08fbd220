/*
 * Decodes one course of the schedule response, with its nullable list of station stops.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.garviTor

import kotlinx.serialization.Serializable

@Serializable
data class CourseWs(
    val course: String?,
    val jourExploitation: String?,
    val station: List<GarviTorStation>?,
)
