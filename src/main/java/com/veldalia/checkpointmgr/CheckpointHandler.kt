/*
 * Bridges CheckpointManager events to an ICheckpointListener by posting them as Android Messages
 * and dispatching them in handleMessage through the handler's message queue. Events are dropped
 * while no listener is mapped, and deregisterHandler clears the listener before unregistering.
 */
package com.veldalia.checkpointmgr

import android.os.Message

import com.veldalia.base.HandlerBase
import com.veldalia.utils.VeldaLiaLog

class CheckpointHandler : HandlerBase() {

	enum class CheckpointEvent {
		CHECKPOINT_REQUEST,
		CHECKPOINT_RESPONSE,
	}

	private var mCbkInterface: ICheckpointListener?  = null

	override fun deregisterHandler() {
		mCbkInterface = null
		CheckpointManager.get().unregisterHandler(this)
	}

	override fun fireEvent(eventEnum: Int, param1: Any?, param2: Int, param3: Int) {
		if (mCbkInterface != null) {
			// The enum ordinal goes in what, param2 and param3 in arg1 and arg2, and param1 in
			// obj; handleMessage matches on the same ordinals.
			val msg: Message = obtainMessage(eventEnum, param2, param3, param1)
			this.sendMessage(msg)
		}
	}

	override fun handleMessage(msg: Message) {
		// Checked again on delivery, since the listener may have been cleared after the message
		// was queued.
		val mCbkInterface = this.mCbkInterface ?: return

		when (msg.what) {
			CheckpointEvent.CHECKPOINT_REQUEST.ordinal -> {
				mCbkInterface.onCheckpointDataRequest()
			}
			CheckpointEvent.CHECKPOINT_RESPONSE.ordinal -> {
				// A CHECKPOINT_RESPONSE message must carry a CheckpointResult in obj, or the cast
				// throws.
				mCbkInterface.onCheckpointDone(msg.obj as CheckpointResult)
			}
			else -> {
				VeldaLiaLog.e("handleMessage - The event type is unknown (value : ${msg.what})")
			}
		}
	}

	fun mapCallbackInterface(cbkInterface: ICheckpointListener?) {
		mCbkInterface = cbkInterface
	}

	override fun registerHandler() {
		CheckpointManager.get().registerHandler(this)
	}

	fun requestCheckpointData() { CheckpointManager.get().requestCheckpointData() }

	fun setCheckpointCode(checkpointCode: String?) { CheckpointManager.get().setCheckpointCode(checkpointCode) }
}
