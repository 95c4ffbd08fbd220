package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.CallManager
import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.callmgr.ptt.PttState

/**
 * The user released the button: recording stops, the server is told, then the tx-off sound plays.
 */
class PttStateStopRecord : PttBaseState() {

	override fun getPttState() = PttState.StopRecord

	override fun getStatusLabel(): String { return "PttStateStopRecord" }

	override fun initState() {
		super.initState()
		PttManager.get().stopPTT(CallManager.PttOffCause.USER_RELEASE)
		PttManager.get().sendPTTOffReq()
		PttManager.get().goToState(PttState.TxOffSound)
	}

	override fun onReleasePttButton(minPressNotReached: Boolean) {}
}
