/*
 * Plays the transmit-on sound before talking; sound completion, or the 2 s timer as a fallback,
 * then moves to On or to MinPressDurationUnreached depending on whether the button was released
 * meanwhile.
 */
package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.callmgr.ptt.PttState
import com.veldalia.utils.LightweightTimer
import com.veldalia.utils.SoundPlayer
import com.veldalia.utils.VeldaLiaSoundPlayer

class PttStateTxOnSound : PttBaseState() {

	// Moves on after 2 s even if the sound does not report completion
	private val mResetTimer = LightweightTimer(2000) { onSoundComplete() }
	/**
	 * Only recorded here, not acted on, so a release during the sound takes effect once the sound
	 * ends.
	 */
	private var pttButtonReleased = false

	override fun getPttState() = PttState.TxOnSound

	override fun getStatusLabel(): String { return "PttStateTxOnSound" }

	override fun initState() {
		super.initState()
		mResetTimer.start()

		VeldaLiaSoundPlayer.txOnSound(object : SoundPlayer.Listener {
			override fun onComplete() {
				onSoundComplete()
			}
		})
	}

	override fun endState() {
		super.endState()
		// Stopping the timer on exit keeps it from calling goToState after the state has changed.
		mResetTimer.stop()
	}

	override fun onReleasePttButton(minPressNotReached: Boolean) {
		pttButtonReleased = true
	}

	private fun onSoundComplete() {
		val status =  if (!pttButtonReleased) PttState.On
			else PttState.MinPressDurationUnreached
		PttManager.get().goToState(status)
	}
}
