/*
 * Holds a decoded stations-by-coordinates response (status, three message texts and a result list)
 * and passes it on as a TripModel.
 */
package com.dalsanex.rtm.data.provider.network.model.dravetor

import kotlinx.serialization.Serializable
import model.TripModel

/**
 * Each field is nullable, so a JSON null decodes without an error.
 */
@Serializable
data class StationByCoordinatesWs(
    val errorMessage : String?,
    val keyMessage : String?,
    val message : String?,
    val results : List<ResultStationByCoordinatesWs>?,
    val status : Int?
): TripModel
