/*
 * Bundles the vehicles, stations and zones lists into one response that is also a DatabaseEntity;
 * none of them has a default, so decoding needs every key.
 */
package com.dalsanex.rtm.data.provider.network.model.totem

import entity.DatabaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class GetTotemDataResponse(
    val vehicles: List<Vehicles>,
    val stations: List<Stations>,
    val zones: List<Zones>
):DatabaseEntity
