/*
 * A process-wide counter that gives each tracking or checkpoint request the next id, starting at
 * 1.
 */
package com.veldalia.gtwinterface.messages.tracking

object TrackingSequenceId {
    private var sequenceId = 0
    fun getNextSequenceId() : Int {
        return ++sequenceId
    }
}
