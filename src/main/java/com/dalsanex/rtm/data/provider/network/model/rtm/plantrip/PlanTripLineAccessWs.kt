/*
 * Maps the upper-case JSON keys DM, ME, NV and UFR onto nullable integers, each null when its key
 * is absent.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.plantrip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlanTripLineAccessWs(
    @SerialName("DM")
    val dM: Int? = null,
    @SerialName("ME")
    val mE: Int? = null,
    @SerialName("NV")
    val nV: Int? = null,
    @SerialName("UFR")
    val uFR: Int? = null,
)
