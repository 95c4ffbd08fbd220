/*
 * Each new request sets direction to 1 and takes an exchange id from IdSource, passed through abs.
 */
package com.veldalia.gtwinterface.messages

import ids.IdSource
import kotlin.math.abs

abstract class AbsMsgReq : AbsMsgUp() {

    // ---------------- Init Methods

    init {
        this.direction  = 1
        exchangeId      = abs(IdSource.exchangeIdGenerator.nextId())
    }
}
