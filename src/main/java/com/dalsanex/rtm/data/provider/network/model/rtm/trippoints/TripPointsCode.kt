/*
 * Optional type and value string pair; any field missing from the payload decodes to null.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.trippoints

import kotlinx.serialization.Serializable
import model.WsModel

@Serializable
data class TripPointsCode(
    val type: String? = null,
    val value: String? = null,
) : WsModel
