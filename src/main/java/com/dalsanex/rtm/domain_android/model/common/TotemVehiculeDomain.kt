/*
 * A vehicle's coordinates plus batteryLevel, isCharging and ble, all three typed as Long.
 */
package com.dalsanex.rtm.domain_android.model.common

import com.dalsanex.rtm.domain.model.common.ObjDomain

interface TotemVehiculeDomain : ObjDomain {
    val batteryLevel: Long
    val isCharging: Long
    val ble: Long
    val longitude: Double
    val latitude: Double
}
