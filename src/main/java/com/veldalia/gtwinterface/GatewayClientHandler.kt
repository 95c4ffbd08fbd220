package com.veldalia.gtwinterface

import android.os.Looper
import android.os.Message
import com.veldalia.base.HandlerBase
import com.veldalia.utils.VeldaLiaLog
import java.util.Collections
import java.util.HashSet

/**
 * Relays events from GatewayClientManager to one listener, passing on received messages only for
 * registered services.
 */
class GatewayClientHandler : HandlerBase {

	/** Allow to manage UI Callback (implemented in an UI class) */
	private var mCbkInterface: IGatewayClientListener? = null

	/**
	 * Wrapped with Collections.synchronizedSet so each add, remove and contains is atomic on its
	 * own.
	 */
	private val regServiceSet: MutableSet<Id.Service> = Collections.synchronizedSet(HashSet())

	constructor()  : super()

	constructor(looper: Looper) : super(looper)

	enum class GatewayClientEvent {
		STATUS_CHANGED,
		MSG_RECEIVED
	}

	/**
	 * Connect to the server, only when GatewayClientManager is instantiated
	 */
	fun connect(address: String, port: Int): Boolean {
		// Returns false when no manager exists rather than creating one.
		return if (GatewayClientManager.isInstantiated()) {
			GatewayClientManager.get().connect(address, port)
		} else {
			false
		}
	}

	/**
	 * Clears the listener first, so messages already posted are dropped when handled.
	 */
	override fun deregisterHandler() {
		mCbkInterface = null
		GatewayClientManager.get().unregisterHandler(this)
	}

	/**
	 * Provide an option to [GatewayClientManager] to disable
	 * the pause timeout
	 *
	 * @param disabled
	 */
	fun disablePauseTimeout(disabled : Boolean) {
		GatewayClientManager.get().disablePauseTimeout(this, disabled)
	}

	/**
	 * Disconnect from server, only when GatewayClientManager is instantiated
	 *
	 * @return true if the disconnection request has been done correctly
	 *
	 */
	fun disconnect(): Boolean {
		return if (GatewayClientManager.isInstantiated()) {
			GatewayClientManager.get().disconnect()
		} else {
			false
		}
	}

	/**
	 * Publish event status change
	 * Allow to forward change status and received message
	 * to the user interface
	 *
	 * @param eventEnum        Event type
	 */
	override fun fireEvent(eventEnum: Int, param: Any?, arg1: Int, arg2: Int) {
		// With no listener mapped, every event is dropped before it is posted.
		if (mCbkInterface != null) {	// Callback interface must be not null
			// Only received messages are filtered; status changes always pass.
			if ((eventEnum == GatewayClientEvent.MSG_RECEIVED.ordinal)) {
				val msg = param as GatewayClientMessage
				if (!regServiceSet.contains(msg.serviceId)) {
					// We must not go through the handler if this is an event we should no listen
					return
				}
			}
			// Posting moves the listener call onto this handler's looper thread.
			val msg = obtainMessage(eventEnum, arg1, arg2, param)
			sendMessage(msg)
		}
	}

	val lastMessageReceivedDateTime: Long
		get() = GatewayClientManager.get().lastMessageReceivedDateTime

	val status: GatewayClientManager.GatewayClientStatus
		get() {
			return GatewayClientManager.get().status
		}

	override fun handleMessage(msg: Message) {
		super.handleMessage(msg)
		// Checked again because deregisterHandler may have cleared the listener after the message
		// was posted.
		if (mCbkInterface != null) {
			when {
				msg.what == GatewayClientEvent.STATUS_CHANGED.ordinal -> {
					// Notify the listener of the new status
					mCbkInterface!!.onGtwStatusChanged(msg.obj as GatewayClientManager.GatewayClientStatus)
				}
				msg.what == GatewayClientEvent.MSG_RECEIVED.ordinal -> {
					// Update the activity with a new gateway client notification
					mCbkInterface!!.onGtwMessageReceived(msg.obj as GatewayClientMessage)
				}
				else -> {
					VeldaLiaLog.e("handleMessage - The event type is unknown (value : " + msg.what + " )")
				}
			}
		}
	}

	fun isConnected(): Boolean {
		// A paused connection still counts as connected.
		return status == GatewayClientManager.GatewayClientStatus.connected ||
			status == GatewayClientManager.GatewayClientStatus.connectionPaused
	}

	/**
	 * Define the listener object to notify of the difference status
	 *
	 * @param listener user interface implementing IGatewayClientListener
	 */
	fun mapCallbackInterface(listener: IGatewayClientListener) {
		mCbkInterface = listener
	}

	override fun registerHandler() {
		GatewayClientManager.get().registerHandler(this)
	}

	/**
	 * Received messages of services that were not registered
	 * are not forwarded to the listener
	 *
	 * @param service
	 */
	fun registerMsgService(service: Id.Service) {
		// Must be called before messages of this service arrive, or fireEvent discards them.
		regServiceSet.add(service)
	}

	/**
	 * Sends a message to the server.
	 *
	 * @param msgToSend Message object to send.
	 * @return message successfully handled
	 */
	fun sendMessage(msgToSend: GatewayClientMessage?): Boolean {
		return if (GatewayClientManager.isInstantiated()) {
			GatewayClientManager.get().sendMessage(msgToSend)
		} else {
			false
		}
	}

	/**
	 * Send all messages stored in waiting queue.
	 *
	 */
	fun sendQueueMessages() {
		GatewayClientManager.get().sendQueueMessages()
	}

	fun unregisterMsgService(service: Id.Service) {
		regServiceSet.remove(service)
	}

	fun wakeUpFromPause() {
		GatewayClientManager.get().wakeUpFromPause()
	}
}
