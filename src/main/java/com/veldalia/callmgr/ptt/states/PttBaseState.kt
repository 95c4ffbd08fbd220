/*
 * Base of the push-to-talk state machine: each concrete state overrides only the events it
 * handles, and any other event logs an undefined transition. Transitions go through
 * PttManager.get().goToState, while initState and endState are the entry and exit hooks; endState
 * clears the subscriptions gathered in mCompositeDisposable.
 */
package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.callmgr.ptt.PttState
import com.veldalia.utils.VeldaLiaLog

import io.reactivex.disposables.CompositeDisposable

abstract class PttBaseState {

	/**
	 * Subclasses add entry-time subscriptions here so endState can cancel them together; clear()
	 * keeps the container reusable for a later entry.
	 */
	protected var mCompositeDisposable = CompositeDisposable()

	abstract fun getPttState(): PttState

	open fun getStatusLabel() = "PttBaseState"

	open fun initState() {
		VeldaLiaLog.i("PTT Status - ${getStatusLabel()}{initState}")

	}

	open fun endState() {
		VeldaLiaLog.i("PTT Status - ${getStatusLabel()}{endState}")
		mCompositeDisposable.clear()


	}

	open fun onPressPttButton() {
		VeldaLiaLog.e("PTT Status - ${getStatusLabel()}{onPressPttButton} - error undefined transition ")
	}

	/**
	 * The default release is not a no-op: it still forces StopRecord, so a state that should
	 * ignore release must override it, as PttStateOff does.
	 */
	open fun onReleasePttButton(minPressNotReached: Boolean) {
		VeldaLiaLog.e("PTT Status - ${getStatusLabel()}{onReleasePttButton} - error undefined transition ")
		PttManager.get().goToState(PttState.StopRecord)
	}

	open fun onServerRespSuccess() {
		VeldaLiaLog.e("PTT Status - ${getStatusLabel()}{onServerRespSuccess} - error undefined transition ")
	}

	open fun onPttStopByServer() {
		VeldaLiaLog.e("PTT Status - ${getStatusLabel()}{onPttStopByServer} - error undefined transition ")
	}

	open fun onServerRespUnauthorized() {
		VeldaLiaLog.e("PTT Status - ${getStatusLabel()}{onServerRespUnauthorized} - error undefined transition ")
	}

	/**
	 * Likewise, losing the live connection moves to NoLive from any state that does not override
	 * this.
	 */
	open fun onLiveConnectionLost() {
		VeldaLiaLog.e("PTT Status - ${getStatusLabel()}{onLiveConnexionLost} - error undefined transition ")
		PttManager.get().goToState(PttState.NoLive)
	}

	open fun onLiveConnectionRetrieved(isCommunityLeader: Boolean) {
		VeldaLiaLog.e("PTT Status - ${getStatusLabel()}{onLiveConnexionLost} - error undefined transition ")
	}
}
