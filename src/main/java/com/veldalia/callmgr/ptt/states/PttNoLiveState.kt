/*
 * Waits for the live connection to return, then picks Off for a community leader or Deactivated
 * otherwise; other events fall to the base defaults.
 */
package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.callmgr.ptt.PttState

class PttNoLiveState : PttBaseState() {

	override fun getPttState() = PttState.NoLive

	override fun getStatusLabel(): String { return "PttStateNoLive" }

	override fun onLiveConnectionRetrieved(isCommunityLeader: Boolean) {
		val state =  if (isCommunityLeader) PttState.Off else PttState.Deactivated
		PttManager.get().goToState(state)
	}
}
