/*
 * Wraps a list of vehicles together with the status code and message strings returned with it.
 */
package com.dalsanex.rtm.domain_android.model.dravetor

import com.dalsanex.rtm.domain_android.model.common.DravetorVehiculeResponseDomain

data class DravetorVehicleResponseVo(
    val errorMessage: String,
    val keyMessage: String,
    val message: String,
    val results: List<DravetorVehicleVo>,
    val status: Int
) : DravetorVehiculeResponseDomain
