/*
 * Holds one vehicle record for kotlinx.serialization, with a nested Position, and exposes it
 * through the VehicleInfo interface.
 */
package com.dalsanex.rtm.data.provider.network.model.totem

import kotlinx.serialization.Serializable
import model.WsModel as VehicleInfo

@Serializable
data class Vehicles(
    val id: Int,
    val imat: String,
    val batteryLevel: Int,
    val isCharging: Int,
    val ble: Int,
    val privilegeAmount: Int,
    val position: Position,
    val autonomy: Int
) : VehicleInfo
