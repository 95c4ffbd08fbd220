/*
 * Root of the decoded payload, also a DatabaseEntity, whose courses and stations sit inside one
 * nested response object.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.garviTor

import entity.DatabaseEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GarviTorWs(
    @SerialName("getHoraireTheoriqueResponse")
    val getGarviTorResponse: GetGarviTorResponseWs?,
) : DatabaseEntity
