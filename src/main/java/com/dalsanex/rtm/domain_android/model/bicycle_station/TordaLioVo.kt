/*
 * Holds one station's number, address, coordinates, stand and bike counts, bonus flag, last update
 * time and status as read-only values, exposed through the TordaLioDomain type.
 */
package com.dalsanex.rtm.domain_android.model.bicycle_station

import com.dalsanex.rtm.domain_android.model.common.TordaLioDomain

/**
 * Every property is open, so a subclass may override any of them.
 */
@Suppress("CanBeParameter")
open class TordaLioVo(open val number: Int,
                       open val bikeStands: Int,
                       open val address: String,
                       open val availableBikes: Int,
                       open val bonus: Boolean,
                       open val lastUpdate: Long,
                       open val name: String,
                       open val contractName: String,
                       open val latitude: Double,
                       open val longitude: Double,
                       open val availableBikeStands: Int,
                       open val status: String):TordaLioDomain
