/*
 * Moves from TxOffSound to Off when the tone finishes or the 2000 ms timer fires, whichever comes
 * first. onSoundComplete acts only while the state is still TxOffSound, so the later trigger, or
 * one arriving after another change, does nothing. endState stops the timer.
 */
package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.callmgr.ptt.PttState
import com.veldalia.utils.LightweightTimer
import com.veldalia.utils.SoundPlayer
import com.veldalia.utils.VeldaLiaSoundPlayer

/**
 * Plays the tx-off tone, then goes back to Off (after 2 s at most).
 */
class PttStateTxOffSound : PttBaseState() {

	private val mResetTimer = LightweightTimer(2000) { onSoundComplete() }

	override fun getPttState() = PttState.TxOffSound

	override fun getStatusLabel(): String { return "PttStateTxOffSound" }

	override fun initState() {
		super.initState()
		mResetTimer.start()
		VeldaLiaSoundPlayer.txOffSound(object : SoundPlayer.Listener {
			override fun onComplete() {
				onSoundComplete()
			}
		})
	}

	override fun endState() {
		super.endState()
		mResetTimer.stop()
	}

	override fun onReleasePttButton(minPressNotReached: Boolean) {}

	private fun onSoundComplete() {
		if (PttManager.get().pttState == PttState.TxOffSound) {
			PttManager.get().goToState(PttState.Off)
		}
	}
}
