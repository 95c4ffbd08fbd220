package com.dalsanex.rtm.domain_android.model.bicycle_station

import com.dalsanex.rtm.domain_android.model.common.TordaLioDomain

/**
 * Open and not a data class, so two stations compare by reference unless a subclass overrides
 * equals.
 */
@Suppress("CanBeParameter")
open class TordaLioVo(val number: Int,
                       val bikeStands: Int,
                       val address: String,
                       val availableBikes: Int,
                       val bonus: Boolean,
                       val lastUpdate: Long,
                       val name: String,
                       val contractName: String,
                       val latitude: Double,
                       val longitude: Double,
                       val availableBikeStands: Int,
                       val status: String):TordaLioDomain
