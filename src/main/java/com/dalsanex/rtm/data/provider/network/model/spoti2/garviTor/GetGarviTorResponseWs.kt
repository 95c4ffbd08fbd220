/*
 * Holds the response body: operator and line name beside the nullable list of courses.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.garviTor

import kotlinx.serialization.Serializable

@Serializable
data class GetGarviTorResponseWs(
    val courses: List<CourseWs>?,
    val exploitant: String?,
    val nomLigneCial: String?,
)
