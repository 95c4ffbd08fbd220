/*
 * Outcome of a checkpoint request: a title and description on success, or a byte error code.
 */
package com.veldalia.checkpointmgr

sealed class CheckpointResult {

	class Success(val title: String, val description: String) : CheckpointResult()
	class Failure(val errorCode: Byte) : CheckpointResult()
}
