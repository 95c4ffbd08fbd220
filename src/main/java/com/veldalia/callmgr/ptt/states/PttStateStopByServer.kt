package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.CallManager
import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.callmgr.ptt.PttState

/**
 * The server ended the transmission: recording stops and the tx-off sound plays.
 */
class PttStateStopByServer : PttBaseState() {

	override fun getPttState() = PttState.StopByServer

	override fun getStatusLabel(): String { return "PttStateStopByServer" }

	override fun initState() {
		super.initState()
		PttManager.get().stopPTT(CallManager.PttOffCause.SERVER_RELEASE)
		PttManager.get().goToState(PttState.TxOffSound)
	}

	override fun onReleasePttButton(minPressNotReached: Boolean) {}
}
