/*
 * Holds one specific-line entry decoded from JSON by kotlinx.serialization, all fields kept as raw
 * strings.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.additionaldatapatch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any absent key still decodes.
 */
@Serializable
data class AdditionalDataPatchSpecificLineWs(
	@SerialName("colorline")
	val colorline: String? = null,
	@SerialName("lepiloteid")
	val lepiloteid: String? = null,
	@SerialName("rtmline")
	val rtmline: String? = null,
	@SerialName("type")
	val type: String? = null
)
