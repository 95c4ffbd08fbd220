/*
 * Serializable body holding a nullable list of nullable station items, read from the JSON key
 * getListStationsMulti.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListStationBody(
	@SerialName("getListStationsMulti")
	val listStationsMulti: List<GetListStationsMultiItem?>? = null
){
	/**
	 * Shows the JSON key name, not the Kotlin property name.
	 */
	override fun toString(): String{
		return "ListStationBody(getListStationsMulti=$listStationsMulti)"
	}
}
