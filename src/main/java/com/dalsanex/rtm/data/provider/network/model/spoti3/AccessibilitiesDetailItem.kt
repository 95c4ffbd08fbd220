/*
 * Decodes one accessibility entry; an absent wheelChairAccess key becomes null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class AccessibilitiesDetailItem(
    val wheelChairAccess: String? = null,
)
