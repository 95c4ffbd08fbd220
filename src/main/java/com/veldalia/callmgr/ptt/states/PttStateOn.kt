/*
 * Transmitting state: entry starts PTT, and it leaves on a server stop, an unauthorized response
 * or a release.
 */
package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.callmgr.ptt.PttState

class PttStateOn : PttBaseState() {

	override fun getPttState() = PttState.On

	override fun getStatusLabel(): String { return "PttStateOn" }

	override fun initState() {
		super.initState()
		PttManager.get().startPTT()
	}

	override fun onPttStopByServer() {
		PttManager.get().goToState(PttState.StopByServer)
	}

	override fun onReleasePttButton(minPressNotReached: Boolean) {
		// The caller's minPressNotReached flag picks the short-press cleanup path; otherwise the
		// normal StopRecord path follows.
		val state =  if (minPressNotReached) PttState.MinPressDurationUnreached else PttState.StopRecord
		PttManager.get().goToState(state)
	}

	override fun onServerRespUnauthorized() {
		PttManager.get().goToState(PttState.Unauthorized)
	}
}
