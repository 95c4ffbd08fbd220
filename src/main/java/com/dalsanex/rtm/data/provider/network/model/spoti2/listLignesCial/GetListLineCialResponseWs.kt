/*
 * Maps the JSON key nomLigneCial to a list of strings, which stays null when the JSON value is
 * null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.listLignesCial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetListLineCialResponseWs(
    @SerialName("nomLigneCial")
    val nomLigneCial: List<String>?
)
