/*
 * Serializable body holding a nullable list of nullable stop items, read from the JSON key
 * getStopsFromLigneCialMulti; null when the key is missing.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListStopBody(
	@SerialName("getStopsFromLigneCialMulti")
	val stopsFromLigneCialMulti: List<GetStopsFromLigneCialMultiItem?>? = null
){
	/**
	 * Prints the serialized key name instead of the property name.
	 */
	override fun toString(): String{
		return "ListStopBody(getStopsFromLigneCialMulti=$stopsFromLigneCialMulti)"
	}
}
