/*
 * Holds one operator's entry with its list of modes for kotlinx serialization; every field
 * defaults to null, so JSON that lacks a key still decodes.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class GetListLinesMultiItem(
    val operatorRef: String? = null,
    val operatorName: String? = null,
    val modes: List<ModesItem?>? = null
)
