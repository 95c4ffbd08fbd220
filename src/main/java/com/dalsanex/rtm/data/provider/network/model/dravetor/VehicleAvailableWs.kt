/*
 * Holds a decoded available-vehicles response (status, message texts and results) and passes it on
 * as an ItemModel.
 */
package com.dalsanex.rtm.data.provider.network.model.dravetor

import kotlinx.serialization.Serializable
import model.ItemModel

/**
 * Because each field is nullable, callers must check for null before using it.
 */
@Serializable
data class VehicleAvailableWs(
    val errorMessage : String?,
    val keyMessage : String?,
    val message : String?,
    val results : List<VehicleAvailableWsResult>?,
    val status : Int?
): ItemModel
