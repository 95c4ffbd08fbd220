package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.ptt.PttState

/**
 * The PTT context is over: events are ignored.
 */
class PttStateTerminated : PttBaseState() {

	override fun getPttState() = PttState.Terminated

	override fun getStatusLabel(): String { return "PttStateTerminated" }

	override fun onReleasePttButton(minPressNotReached: Boolean) {}

	override fun onLiveConnectionLost() {}
}
