package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.ptt.PttState

/**
 * No PTT context yet: every press is refused until the button is confirmed (Off).
 */
class PttStateDeactivated : PttBaseState() {

	override fun getPttState() = PttState.Deactivated

	override fun getStatusLabel(): String { return "PttStateDeactivated" }

	override fun onReleasePttButton(minPressNotReached: Boolean) {}
}
