/*
 * Reduces status changes to two callbacks, one for status 3 and one for status 6. It ignores every
 * other status and drops the crisis id.
 */
package com.veldalia.crisismgr

abstract class OngoingTerminatedCrisisListener : ICrisisListener {
    abstract fun onCrisisOngoing()
    // Status 3: ongoing, status 6: terminated
    override fun onCrisisStatusChanged(status: Byte, crisisCtxId: Long) {
        if (status == 3.toByte())
            onCrisisOngoing()
        else if (status == 6.toByte())
            onCrisisTerminated()
    }
    abstract fun onCrisisTerminated()
}
