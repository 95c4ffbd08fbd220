/*
 * Idle state: a press starts a grant request, and a release is ignored rather than falling through
 * to the base StopRecord transition.
 */
package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.callmgr.ptt.PttState

class PttStateOff : PttBaseState() {

	override fun getPttState() = PttState.Off

	override fun getStatusLabel(): String { return "PttStateOff" }

	override fun onPressPttButton() {
		PttManager.get().goToState(PttState.GrantRequest)
	}

	override fun onReleasePttButton(minPressNotReached: Boolean) {}
}
