package com.veldalia.gtwinterface

import com.veldalia.utils.VeldaLiaLog

/**
 * serviceId and messageId are lateinit; reading them before assignment throws
 * UninitializedPropertyAccessException.
 */
abstract class GatewayClientMessage {

	/**
	 *  Identifier the originator application raising the request and expecting the response
	 */
	var exchangeId = EXCHANGE_ID_UNDEFINED

	lateinit var serviceId : Id.Service
	lateinit var messageId : Id.Message

	/**
	 * Originator from where the message is issued.
	 */
	var originator: Int = 0

	/**
	 * Direction between mobile and server.
	 */
	var direction: Byte = 0

	/**
	 * Destinator for where the message should be directed
	 */
	var destinator: Int = 0

	/**
	 * Calculate the length of the message.
	 * Used for stream writing.
	 *
	 * @return The total length of the message in bytes.
	 */
	abstract fun length(): Int

	/**
	 * Dumps the message content
	 */
	abstract fun dump()


	/**
	 * @return True to indicate that the current message instance is to be queued when user
	 * has not been register to the server
	 */
	fun isToBeQueuedWhenNotAuthenticatedState() : Boolean {
		// Reads serviceId and messageId, so both must be set before this is called.
		VeldaLiaLog.d(::isToBeQueuedWhenNotAuthenticatedState, serviceId, messageId)

		// associate the key with a enable queuing message while waiting for user authentication
		val servicesQueuedWhenNotAuthenticated = mapOf<Id.Service, Id.Message>(
			Pair(Id.Service.SVC_SOS_MNGT, Id.Message.MSG_SOS_JOIN_REQ),
			Pair(Id.Service.SVC_EVENT_MNGT, Id.Message.MSG_SDS_REQ)
		)

		// Checking if the serviceId belongs to the list of services to be enqueued for waiting user
		// authentication
		return if (servicesQueuedWhenNotAuthenticated.keys.contains(serviceId)) {
			// Retrieve the associate value and check if it is equal to the given messageId
			messageId == servicesQueuedWhenNotAuthenticated[serviceId]
		} else {
			// The current message service id was not one of the item service in
			// servicesQueuedWhenNotAuthenticated
			false
		}
	}

	/**
	 * @return true if message is to be put into waiting queue, or false otherwise
	 */
	fun isToBeQueuedWhenSleepingState() : Boolean {
		// Specific cases (comparable to whitelisting)
		// SOS Frame Request
		return when (serviceId) {
			// Every SOS message is queued except the frame request.
			Id.Service.SVC_SOS_MNGT -> {
				when (messageId) {
					Id.Message.MSG_SOS_FRAME_REQ -> {
						// Do not put SOS Frame request queue
						false
					}
					else -> {
						true
					}
				}
			}
			// Every connection message is queued except MSG_LOGIN_REQ_2.
			Id.Service.SVC_CONNECTION -> {
				when (messageId) {
					Id.Message.MSG_LOGIN_REQ_2 -> {
						// Do not queue login request
						false
					}
					else -> {
						true
					}
				}
			}
			else -> {
				// queue all other messages
				true
			}
		}
	}

	companion object {
		/**
		 * Default exchangeId until a request is given one; -1 marks it as unset.
		 */
		protected const val EXCHANGE_ID_UNDEFINED = -1
	}
}
