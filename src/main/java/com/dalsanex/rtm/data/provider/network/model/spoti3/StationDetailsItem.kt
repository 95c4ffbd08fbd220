/*
 * Serializable station record whose fields all default to null, so JSON without those keys still
 * decodes.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class StationDetailsItem(

	val pointRef: String? = null,

	val pointName: String? = null,

	val connections: List<ConnectionsItem?>? = null

): DatabaseEntity
