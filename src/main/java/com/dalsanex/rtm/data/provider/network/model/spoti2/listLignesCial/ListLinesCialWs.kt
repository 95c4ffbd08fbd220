/*
 * Wraps GetListLineCialResponseWs under the JSON key getListLignesCialResponse and implements
 * Line, so this payload can be passed as a Line.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.listLignesCial

import model.Line
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListLinesCialWs(
    @SerialName("getListLignesCialResponse")
    val getListLineCialResponse : GetListLineCialResponseWs?
) : Line
