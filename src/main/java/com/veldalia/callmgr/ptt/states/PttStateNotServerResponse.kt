/*
 * Entered after the grant request timed out; one second after entry it moves to Terminated on its
 * own and otherwise keeps the base defaults.
 */
package com.veldalia.callmgr.ptt.states

import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.callmgr.ptt.PttState
import com.veldalia.utils.SimpleCompletableObserver

import java.util.concurrent.TimeUnit

import io.reactivex.Completable

class PttStateNotServerResponse : PttBaseState() {

	override fun getPttState() = PttState.NotResponseServer

	override fun getStatusLabel(): String { return "PttStateNotServerResponse" }

	override fun initState() {
		super.initState()
		Completable
				.timer(1000L, TimeUnit.MILLISECONDS)
				.doOnComplete{ PttManager.get().goToState(PttState.Terminated) }
				.subscribe(SimpleCompletableObserver())
	}
}
