package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.callmgr.ptt.PttState

/**
 * The server refused the floor; the press ends when the button is released.
 */
class PttStateUnauthorized : PttBaseState() {

	override fun getPttState() = PttState.Unauthorized

	override fun getStatusLabel(): String { return "PttStateUnauthorized" }

	override fun onReleasePttButton(minPressNotReached: Boolean) {
		PttManager.get().goToState(PttState.Off)
	}
}
