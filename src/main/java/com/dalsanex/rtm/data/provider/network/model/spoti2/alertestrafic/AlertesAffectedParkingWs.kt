/*
 * Decodes an affected parking's name, operator and type, each nullable with no default value.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic

import kotlinx.serialization.Serializable

@Serializable
data class AlertesAffectedParkingWs(
    val name: String?,
    val operator: String?,
    val type: String?,
)
