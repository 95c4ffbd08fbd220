/*
 * Ends a too-short press: stops PTT with USER_RELEASE, sends an off request and plays the
 * transmit-off sound, returning to Off when the sound completes or on a further release.
 */
package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.CallManager
import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.callmgr.ptt.PttState
import com.veldalia.utils.SoundPlayer
import com.veldalia.utils.VeldaLiaSoundPlayer

class PttStateMinPressDurationUnreached: PttBaseState() {

	override fun getPttState() = PttState.MinPressDurationUnreached

	override fun getStatusLabel(): String { return "PttStateMinPressDurationUnreached" }

	private var soundToken = 0

	override fun initState() {
		super.initState()
		PttManager.get().stopPTT(CallManager.PttOffCause.USER_RELEASE)
		PttManager.get().sendPTTOffReq()
		// Each entry takes a new token; bumping soundToken on release makes an older sound
		// callback see a mismatch and skip a second move to Off.
		val token = ++soundToken
		VeldaLiaSoundPlayer.txOffSound(object : SoundPlayer.Listener {
			override fun onComplete() {
				if (token == soundToken) PttManager.get().goToState(PttState.Off)
			}
		})
	}

	override fun onReleasePttButton(minPressNotReached: Boolean) {
		soundToken++
		PttManager.get().goToState(PttState.Off)
	}
}
