/*
 * Carries a decoded JSON patch of night-line strings and specific-line entries, typed as a
 * DatabaseEntity.
 */
package com.dalsanex.rtm.data.provider.network.model.rtm.additionaldatapatch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import entity.DatabaseEntity

/**
 * A list missing from the JSON stays null, not empty, so readers must check both.
 */
@Serializable
data class AdditionalDataPatchWs(
	@SerialName("night_lines")
	val nightLines: List<String>? = null,
	@SerialName("specific_lines")
	val specificLines: List<AdditionalDataPatchSpecificLineWs>? = null
) : DatabaseEntity
