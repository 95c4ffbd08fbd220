/*
 * Acts as a per-client facade over the SystemStateManager singleton, and most methods forward
 * directly to SystemStateManager.get(). It also carries status notifications back to one
 * IStatusListener. The manager calls fireEvent, which queues a message, and handleMessage later
 * passes the SystemState to the listener on the handler's thread. A client maps its listener with
 * mapCallbackInterface and calls registerHandler to start receiving events. deregisterHandler
 * drops the listener and unregisters.
 */
package com.veldalia.state.statemgr

import android.os.Looper
import android.os.Message
import com.veldalia.base.HandlerBase
import com.veldalia.state.state.SystemState
import com.veldalia.utils.VeldaLiaLog
import java.util.Date

class SystemStateHandler : HandlerBase
{
	// Message codes are the constants' ordinals, so reordering constants changes the what value
	// handleMessage checks for.
	enum class SystemStateEvent {
		STATUS_CHANGED
	}

	// Holds a single listener; while it is null, events are neither queued nor delivered.
	private var mCbkInterface: IStatusListener? = null

	constructor() : super()
	{
	}

	constructor(looper: Looper) : super(looper)
	{
	}

	fun login(bIsAutoLogin: Boolean, password: String, passwordCode: String = "")
	{
		SystemStateManager.get()
            .login(bIsAutoLogin, password, passwordCode)
	}

	fun autoLogin(): Boolean
	{
		return  SystemStateManager.get().autoLogin()
	}

	fun checkOffLineControllerState()
	{
        SystemStateManager.get().checkOffLineControllerState()
    }

	fun clearUserAuthenticationData(bIsAutoLogin: Boolean)
	{
		SystemStateManager.get()
            .clearUserAuthenticationData(bIsAutoLogin)
	}

	fun createUser(login: String, password: String, phoneNumber: String, mailAddress: String,
                   displayName: String)
	{
		SystemStateManager.get().createUser(login, password,
            phoneNumber, mailAddress, displayName)
	}

	// The listener is cleared before unregistering, so any message already queued is dropped by
	// the null check in handleMessage.
	override fun deregisterHandler()
	{
		mCbkInterface = null
		SystemStateManager.get().unregisterHandler(this)
	}

	// Packs the event into a Message: eventEnum becomes what, param1 becomes obj, and param2 and
	// param3 become arg1 and arg2. Nothing is queued while no listener is mapped.
	override fun fireEvent(eventEnum: Int, param1: Any?, param2: Int, param3: Int)
	{
		if (mCbkInterface != null) {
			val msg = obtainMessage(eventEnum, param2, param3, param1)
			sendMessage(msg)
		}
	}

	val authenticationFailedError: AuthenticationFailedError
	get() = SystemStateManager.get().authenticationFailedError


	fun getFcmToken(): String
	{
		return  SystemStateManager.get().fcmToken
	}

	fun getLastEventToDownload(): Long
	{
		return  SystemStateManager.get().lastEventToDownload.toLong()
	}

	fun getMinSupportedVersion(): Int
	{
		return  SystemStateManager.get().minSupportedVersion
	}

	fun getNextStartDate(): Date ?
	{
        return SystemStateManager.get().nextStartDate
	}

	fun getNextStopDate(): Date ?
	{
		return SystemStateManager.get().nextStopDate
	}

	val systemState: SystemState
    get() = SystemStateManager.get().systemState

	fun guiPresence()
	{
		SystemStateManager.get().guiPresenceAsync()
	}

	// The listener is checked again because it may have been cleared after the message was queued.
	// A STATUS_CHANGED message must carry a SystemState in obj or the cast throws; any other code
	// is only logged.
	override fun handleMessage(message: Message)
	{
		super.handleMessage(message)
		if (mCbkInterface != null) {
			if (message.what == SystemStateEvent.STATUS_CHANGED.ordinal)
				mCbkInterface!!.onSystemStatusChanged(message.obj as SystemState)
			else
				VeldaLiaLog.e("handleMessage - The event type is unknown (value : " + message.what + " )")
		}
	}

	fun isAccessTokenValid(): Boolean
	{
		return SystemStateManager.get().isAccessTokenValid()
	}

	fun isUserAuthenticated(): Boolean
	{
		return SystemStateManager.get().isUserAuthenticated()
	}

	fun isUserAuthenticatedOrSleeping(): Boolean
	{
		return SystemStateManager.get()
            .isUserAuthenticatedOrSleeping()
	}

	fun localEventManagerIsReady()
	{
		SystemStateManager.get().localEventManagerIsReady()
	}

	fun loginWithDeviceCode(bIsAutoLogin: Boolean, deviceCode: String)
	{
        SystemStateManager.get().loginWithDeviceCode(bIsAutoLogin, deviceCode)
	}

	fun logout()
	{
		SystemStateManager.get().logout()
	}

	fun logoutAsync()
	{
		SystemStateManager.get().logoutAsync()
	}

	// Replaces any earlier listener; only one is held at a time.
	fun mapCallbackInterface(listener: IStatusListener)
	{
		mCbkInterface = listener
	}

	fun onAlarmWakeup()
	{
		SystemStateManager.get().onAlarmWakeup()
	}

	fun onBackgroundWakeUp()
	{
        SystemStateManager.get().onBackgroundWakeUp()
    }

	fun onMsgEventListRespReceived()
	{
		SystemStateManager.get().onMsgEventListRespReceived()
	}

	override fun registerHandler()
	{
		SystemStateManager.get().registerHandler(this)
	}

	fun requestSession(bCreateSession: Boolean)
	{
        SystemStateManager.get().requestSession(bCreateSession)
    }

	fun resetOfflineTimers()
	{
		SystemStateManager.get().resetOfflineControllerTimers()
	}

	fun securityRulesManagerIsReady()
	{
		SystemStateManager.get().securityRulesManagerIsReady()
	}

	fun startPrivateLife()
	{
        SystemStateManager.get().startPrivateLife()
    }

	fun stopPrivateLife()
	{
        SystemStateManager.get().stopPrivateLife()
    }

}
