/*
 * Sends a talk grant request on entry and waits for the server: success leads to TxOnSound or On
 * depending on playRogerBeep, unauthorized leads to Unauthorized, and no reply within 3000 ms
 * leads to NotResponseServer.
 */
package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.callmgr.ptt.PttState
import com.veldalia.utils.SimpleCompletableObserver
import com.veldalia.utils.VeldaLiaLog

import java.util.concurrent.TimeUnit

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

class PttStateGrantReq : PttBaseState() {
	private val DELAY_SERVER_NOT_RESPONSE = 3000L

	// Goes to NotResponseServer when the grant request gets no answer in time
	private var mTimeoutDisposable : Disposable =
			Completable
					.timer(DELAY_SERVER_NOT_RESPONSE, TimeUnit.MILLISECONDS)
					.doOnComplete {
						VeldaLiaLog.i("No server response after $DELAY_SERVER_NOT_RESPONSE sec")
						PttManager.get().goToState(PttState.NotResponseServer)
					}
					.subscribeWith(SimpleCompletableObserver())

	override fun getPttState() = PttState.GrantRequest

	override fun getStatusLabel(): String { return "PttStateGrantReq" }

	override fun initState() {
		super.initState()
		PttManager.get().sendPttGrantReq()
		// Adding the timer to the composite lets endState cancel it when another transition leaves
		// this state first.
		mCompositeDisposable.add(mTimeoutDisposable)
	}

	/**
	 * Releasing before the server answers counts as a press too short to transmit.
	 */
	override fun onReleasePttButton(minPressNotReached: Boolean) {
		PttManager.get().goToState(PttState.MinPressDurationUnreached)
	}

	override fun onServerRespSuccess() {
		// Disposing before goToState keeps the timer from firing a second transition.
		mTimeoutDisposable.dispose()
		val state = if (PttManager.get().playRogerBeep) PttState.TxOnSound else PttState.On
		PttManager.get().goToState(state)
	}

	override fun onServerRespUnauthorized() {
		mTimeoutDisposable.dispose()
		PttManager.get().goToState(PttState.Unauthorized)
	}
}
