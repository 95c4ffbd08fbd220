/*
 * Checkpoint callbacks with empty default bodies, so implementers override only what they use.
 */
package com.veldalia.checkpointmgr

interface ICheckpointListener {
    fun onCheckpointDataRequest() {}

    fun onCheckpointDone(result: CheckpointResult) {}
}
