/*
 * Frames gateway messages in a fixed 22-byte header and maps the header's service and message ids
 * to the matching message class. On receive, readBuffer checks the header and copies out the body.
 * It then asks createMessage for an empty message of the right type and lets an AbsMsgDown fill
 * itself from the body. On send, writeBuffer writes the header from the message and lets an
 * AbsMsgUp append its body. The message setter keeps serviceId and messageId in step with the held
 * message, and dump logs the result of each read and write at verbose level.
 */
package com.veldalia.gtwinterface

import com.veldalia.gtwinterface.GatewayClientException.GatewayClientExceptionError
import com.veldalia.gtwinterface.messages.AbsMsgDown
import com.veldalia.gtwinterface.messages.AbsMsgUp
import com.veldalia.gtwinterface.messages.call.MsgTxFrameInd
import com.veldalia.gtwinterface.messages.call.MsgTxOffInd2
import com.veldalia.gtwinterface.messages.call.MsgTxOffResp
import com.veldalia.gtwinterface.messages.call.MsgTxOnInd2
import com.veldalia.gtwinterface.messages.call.MsgTxOnResp2
import com.veldalia.gtwinterface.messages.call.MsgTxReportInd
import com.veldalia.gtwinterface.messages.connection.MsgAuthenticationResp
import com.veldalia.gtwinterface.messages.connection.MsgChangePasswordResp2
import com.veldalia.gtwinterface.messages.connection.MsgCheckInvitationCodeResp
import com.veldalia.gtwinterface.messages.connection.MsgCommunityInvitationResp
import com.veldalia.gtwinterface.messages.connection.MsgCreateUserResp2
import com.veldalia.gtwinterface.messages.connection.MsgDeleteUserResp
import com.veldalia.gtwinterface.messages.connection.MsgDeviceCodeResp
import com.veldalia.gtwinterface.messages.connection.MsgKeepAliveInd
import com.veldalia.gtwinterface.messages.connection.MsgLoginFlowResp
import com.veldalia.gtwinterface.messages.connection.MsgLoginResp2
import com.veldalia.gtwinterface.messages.connection.MsgLogoutResp
import com.veldalia.gtwinterface.messages.connection.MsgPasswordCodeResp
import com.veldalia.gtwinterface.messages.connection.MsgSignUpResp
import com.veldalia.gtwinterface.messages.connection.MsgUpdateUserPropertyResp
import com.veldalia.gtwinterface.messages.connection.MsgUpdateUserResp
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisActionResp
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisBroadcastEmailActionResp
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisBroadcastSmsActionResp
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisCallContactResp
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisSelectActionResp
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisSendEmailActionResp
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisSendSmsActionResp
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisStartCrisisActionResp
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisStartResp
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisStopResp
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisTextInputActionResp
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisUserStatusResp
import com.veldalia.gtwinterface.messages.crisis.MsgFollowUpReportInd
import com.veldalia.gtwinterface.messages.crisis.MsgFollowUpUpdateFieldResp
import com.veldalia.gtwinterface.messages.crisis.MsgInviteGroupResp
import com.veldalia.gtwinterface.messages.crisis.MsgInviteGuestsResp
import com.veldalia.gtwinterface.messages.event.MsgEventListResp2
import com.veldalia.gtwinterface.messages.event.MsgEventMediaInd2
import com.veldalia.gtwinterface.messages.event.MsgEventMediaResp2
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadCancelResp
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadCreateResp
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadDataResp
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadResumeResp
import com.veldalia.gtwinterface.messages.event.MsgEventNotifInd2
import com.veldalia.gtwinterface.messages.event.MsgEventRemoveResp
import com.veldalia.gtwinterface.messages.event.MsgRegKeyResp
import com.veldalia.gtwinterface.messages.event.MsgSDSResp
import com.veldalia.gtwinterface.messages.incident.MsgIncidentCreateResp
import com.veldalia.gtwinterface.messages.miscellaneous.MsgClientLogResp
import com.veldalia.gtwinterface.messages.sos.MsgEmergencyStateStartReq
import com.veldalia.gtwinterface.messages.sos.MsgEmergencyStateStartResp
import com.veldalia.gtwinterface.messages.sos.MsgEmergencyStateStopReq
import com.veldalia.gtwinterface.messages.sos.MsgEmergencyStateStopResp
import com.veldalia.gtwinterface.messages.sos.MsgSOSFrameInd
import com.veldalia.gtwinterface.messages.sos.MsgSOSFrameResp
import com.veldalia.gtwinterface.messages.sos.MsgSOSJoinResp
import com.veldalia.gtwinterface.messages.sos.MsgSOSRegisterResp
import com.veldalia.gtwinterface.messages.sos.MsgSOSReportInd
import com.veldalia.gtwinterface.messages.sos.MsgSOSScheduleCancelResp
import com.veldalia.gtwinterface.messages.sos.MsgSOSScheduleResp
import com.veldalia.gtwinterface.messages.sos.MsgSOSSendAlertAudioByEMailResp
import com.veldalia.gtwinterface.messages.sos.MsgSOSSendReportActionResp
import com.veldalia.gtwinterface.messages.sos.MsgSOSStartResp
import com.veldalia.gtwinterface.messages.survey.MsgSurveyAnswerInd
import com.veldalia.gtwinterface.messages.survey.MsgSurveyAnswerResp
import com.veldalia.gtwinterface.messages.survey.MsgSurveyMissingAnswerResp
import com.veldalia.gtwinterface.messages.survey.MsgSurveyReportInd
import com.veldalia.gtwinterface.messages.survey.MsgSurveyStartResp
import com.veldalia.gtwinterface.messages.survey.MsgSurveyStopResp
import com.veldalia.gtwinterface.messages.team.MsgClientLogCollectionResp
import com.veldalia.gtwinterface.messages.team.MsgGetBeaconResp
import com.veldalia.gtwinterface.messages.team.MsgGetDBObjectResp
import com.veldalia.gtwinterface.messages.team.MsgGetGroupMembersResp
import com.veldalia.gtwinterface.messages.team.MsgGetMyAlertRulesResponderStatusResp2
import com.veldalia.gtwinterface.messages.team.MsgGetMyCommunityListResp
import com.veldalia.gtwinterface.messages.team.MsgGetMySecurityRulesResp3
import com.veldalia.gtwinterface.messages.team.MsgPersonalAngelSetListResp
import com.veldalia.gtwinterface.messages.team.MsgSetGroupMembershipResp
import com.veldalia.gtwinterface.messages.team.MsgUpdateActiveAlertRuleResp
import com.veldalia.gtwinterface.messages.team.MsgUpdateBeaconResp
import com.veldalia.gtwinterface.messages.textmemo.MsgSosCreateTextMemoReq
import com.veldalia.gtwinterface.messages.textmemo.MsgSosCreateTextMemoResp
import com.veldalia.gtwinterface.messages.tracking.MsgCheckpointResp
import com.veldalia.gtwinterface.messages.tracking.MsgTrackingResp
import com.veldalia.utils.VeldaLiaLog

import java.nio.Buffer
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer

/**
 * One instance holds at most one message at a time. readBuffer overwrites messageLength, the ids
 * and the message. clear resets the ids and the message but leaves messageLength alone.
 */
class GatewayClientEnvelope {

	/**
	 * Total frame size in bytes, header included, as last read from a header or computed by
	 * writeBuffer. For a 30-byte frame the body is 30 - 22 = 8 bytes.
	 */
	private var messageLength = 0
	/**
	 * Setting a message copies its serviceId and messageId into the fields below, and setting null
	 * sets both to null. Assigning serviceId or messageId directly does not change the message.
	 */
	var message: GatewayClientMessage? = null
		set(value) {
			field = value
			serviceId = value?.serviceId
			messageId = value?.messageId
		}

	/**
	 * Writable so that readBuffer can hold the header ids before any message exists; createMessage
	 * reads them from here.
	 */
	var serviceId: Id.Service? = null
	var messageId: Id.Message? = null

	/**
	 * Returns a new, unfilled message for the current serviceId and messageId by matching the
	 * service first and then the message within that service. A message id is only recognised
	 * under its own service. A null service, or any pair not listed, falls through to
	 * createNullMessage and yields null. A new incoming message type needs a branch here,
	 * otherwise readBuffer rejects it as an invalid type.
	 */
	private fun createMessage(): GatewayClientMessage? {
		val serviceId = this.serviceId
		val messageId = this.messageId
		when (serviceId) {
			null -> {}
			Id.Service.SVC_CONNECTION -> when (messageId) {
				Id.Message.MSG_KEEP_ALIVE_IND -> return MsgKeepAliveInd()
				Id.Message.MSG_LOGIN_RESP_2 -> return MsgLoginResp2()
				Id.Message.MSG_LOGOUT_RESP -> return MsgLogoutResp()
				Id.Message.MSG_UPDATE_USER_PROPERTY_RESP -> return MsgUpdateUserPropertyResp()
				Id.Message.MSG_UPDATE_USER_RESP -> return MsgUpdateUserResp()
				Id.Message.MSG_DELETE_USER_RESP -> return MsgDeleteUserResp()
				Id.Message.MSG_AUTHENTICATION_RESP -> return MsgAuthenticationResp()
				Id.Message.MSG_CHANGE_PASSWORD_RESP2 -> return MsgChangePasswordResp2()
				Id.Message.MSG_CREATE_USER_RESP2 -> return MsgCreateUserResp2()
				Id.Message.MSG_LOGIN_FLOW_RESP -> return MsgLoginFlowResp()
				Id.Message.MSG_PASSWORD_CODE_RESP -> return MsgPasswordCodeResp()
				Id.Message.MSG_CHECK_INVITATION_CODE_RESP -> return MsgCheckInvitationCodeResp()
				Id.Message.MSG_COMMUNITY_INVITATION_RESP -> return MsgCommunityInvitationResp()
				Id.Message.MSG_SIGN_UP_RESP -> return MsgSignUpResp()
				Id.Message.MSG_DEVICE_CODE_AUTHENT_RESP -> return MsgDeviceCodeResp()
				else -> {}
			}
			Id.Service.SVC_TEAM_MNGT -> when (messageId) {
				Id.Message.MSG_GET_COMMLIST_RESP -> return MsgGetMyCommunityListResp()
				Id.Message.MSG_GET_DBOBJECT_RESP -> return MsgGetDBObjectResp()
				Id.Message.MSG_SET_GROUPMEMBER_RESP -> return MsgSetGroupMembershipResp()
				Id.Message.MSG_PERSONALANGEL_SETLIST_RESP -> return MsgPersonalAngelSetListResp()
				Id.Message.MSG_GET_SECURITYRULES_RESP_3 -> return MsgGetMySecurityRulesResp3()
				Id.Message.MSG_UPDATE_ACTIVE_ALERT_RULE_RESP -> return MsgUpdateActiveAlertRuleResp()
				Id.Message.MSG_GET_ALERTRULES_RESPSTATUS_RESP2 -> return MsgGetMyAlertRulesResponderStatusResp2()
				Id.Message.MSG_GET_GROUP_MEMBERS_RESP -> return MsgGetGroupMembersResp()
				Id.Message.MSG_CLIENT_LOG_COLLECTION_RESP -> return MsgClientLogCollectionResp()
				Id.Message.MSG_GET_BEACON_RESP -> return MsgGetBeaconResp()
				Id.Message.MSG_UPDATE_BEACON_RESP -> return MsgUpdateBeaconResp()
				else -> {}
			}
			// This service and SVC_INCIDENT_MNGT each accept a single message id, so they use an
			// if instead of a nested when.
			Id.Service.SVC_MISCELLANEOUS -> if (messageId == Id.Message.MSG_CLIENT_LOG_RESP) {
				return MsgClientLogResp()
			}
			Id.Service.SVC_CALL_MNGT -> when (messageId) {
				Id.Message.MSG_TX_ON_RESP2 -> return MsgTxOnResp2()
				Id.Message.MSG_TX_OFF_RESP -> return MsgTxOffResp()
				Id.Message.MSG_TX_ON_IND2 -> return MsgTxOnInd2()
				Id.Message.MSG_TX_OFF_IND2 -> return MsgTxOffInd2()
				Id.Message.MSG_TX_REPORT_IND -> return MsgTxReportInd()
				Id.Message.MSG_TX_FRAME_IND -> return MsgTxFrameInd()
				else -> {}
			}
			Id.Service.SVC_EVENT_MNGT -> when (messageId) {
				Id.Message.MSG_SDS_RESP -> return MsgSDSResp()
				Id.Message.MSG_REGKEY_RESP -> return MsgRegKeyResp()
				Id.Message.MSG_EVENT_REMOVE_RESP -> return MsgEventRemoveResp()
				Id.Message.MSG_EVENT_MEDIA_UPLOAD_CREATE_RESP -> return MsgEventMediaUploadCreateResp()
				Id.Message.MSG_EVENT_MEDIA_UPLOAD_DATA_RESP -> return MsgEventMediaUploadDataResp()
				Id.Message.MSG_EVENT_MEDIA_UPLOAD_RESUME_RESP -> return MsgEventMediaUploadResumeResp()
				Id.Message.MSG_EVENT_LIST_RESP_2 -> return MsgEventListResp2()
				Id.Message.MSG_EVENT_NOTIF_IND_2 -> return MsgEventNotifInd2()
				Id.Message.MSG_EVENT_MEDIA_RESP_2 -> return MsgEventMediaResp2()
				Id.Message.MSG_EVENT_MEDIA_IND_2 -> return MsgEventMediaInd2()
				Id.Message.MSG_EVENT_MEDIA_UPLOAD_CANCEL_RESP -> return MsgEventMediaUploadCancelResp()
				else -> {}
			}
			Id.Service.SVC_SOS_MNGT -> when (messageId) {
				Id.Message.MSG_SOS_START_RESP -> return MsgSOSStartResp()
				Id.Message.MSG_SOS_FRAME_RESP -> return MsgSOSFrameResp()
				Id.Message.MSG_SOS_FRAME_IND -> return MsgSOSFrameInd()
				Id.Message.MSG_SOS_REGISTER_RESP -> return MsgSOSRegisterResp()
				Id.Message.MSG_SOS_REPORT_IND -> return MsgSOSReportInd()
				Id.Message.MSG_SOS_JOIN_RESP -> return MsgSOSJoinResp()
				Id.Message.MSG_SOS_SEND_ALERT_AUDIO_BY_EMAIL_RESP -> return MsgSOSSendAlertAudioByEMailResp()
				Id.Message.MSG_SOS_SCHEDULE_RESP -> return MsgSOSScheduleResp()
				Id.Message.MSG_SOS_SCHEDULE_CANCEL_RESP -> return MsgSOSScheduleCancelResp()
				Id.Message.MSG_SOS_SEND_REPORT_ACTION_RESP -> return MsgSOSSendReportActionResp()
				Id.Message.MSG_EMERGENCY_STATE_START_REQ -> return MsgEmergencyStateStartReq()
				Id.Message.MSG_EMERGENCY_STATE_START_RESP -> return MsgEmergencyStateStartResp()
				Id.Message.MSG_EMERGENCY_STATE_STOP_REQ -> return MsgEmergencyStateStopReq()
				Id.Message.MSG_EMERGENCY_STATE_STOP_RESP -> return MsgEmergencyStateStopResp()
				Id.Message.MSG_SOS_CREATE_TEXT_MEMO_REQ -> return MsgSosCreateTextMemoReq()
				Id.Message.MSG_SOS_CREATE_TEXT_MEMO_RESP -> return MsgSosCreateTextMemoResp()
				else -> {}
			}
			Id.Service.SVC_CRISIS_MNGT -> {
				when (messageId) {
					Id.Message.MSG_CRISIS_START_RESP -> return MsgCrisisStartResp()
					Id.Message.MSG_CRISIS_STOP_RESP -> return MsgCrisisStopResp()
					Id.Message.MSG_CRISIS_ACTION_RESP -> return MsgCrisisActionResp()
					Id.Message.MSG_CRISIS_INVITE_GROUP_RESP -> return MsgInviteGroupResp()
					Id.Message.MSG_FOLLOWUP_UPDATE_FIELD_RESP -> return MsgFollowUpUpdateFieldResp()
					Id.Message.MSG_FOLLOWUP_REPORT_IND -> return MsgFollowUpReportInd()
					Id.Message.MSG_CRISIS_START_CRISIS_ACTION_RESP -> return MsgCrisisStartCrisisActionResp()
					Id.Message.MSG_CRISIS_SEND_EMAIL_ACTION_RESP -> return MsgCrisisSendEmailActionResp()
					Id.Message.MSG_CRISIS_INVITE_GUESTS_RESP -> return MsgInviteGuestsResp()
					Id.Message.MSG_CRISIS_BROADCAST_SMS_ACTION_RESP -> return MsgCrisisBroadcastSmsActionResp()
					Id.Message.MSG_CRISIS_BROADCAST_EMAIL_ACTION_RESP -> return MsgCrisisBroadcastEmailActionResp()
					Id.Message.MSG_CRISIS_SEND_SMS_ACTION_RESP -> return MsgCrisisSendSmsActionResp()
					Id.Message.MSG_CRISIS_USER_STATUS_RESP -> return MsgCrisisUserStatusResp()
					Id.Message.MSG_CRISIS_TEXT_INPUT_ACTION_RESP -> return MsgCrisisTextInputActionResp()
					Id.Message.MSG_CRISIS_SELECT_ACTION_RESP -> return MsgCrisisSelectActionResp()
					Id.Message.MSG_CRISIS_CALL_CONTACT_RESP -> return MsgCrisisCallContactResp()
					else -> {}
				}
			}

			Id.Service.SVC_SURVEY_MNGT -> when (messageId) {
				Id.Message.MSG_SURVEY_START_RESP -> return MsgSurveyStartResp()
				Id.Message.MSG_SURVEY_STOP_RESP -> return MsgSurveyStopResp()
				Id.Message.MSG_SURVEY_ANSWER_RESP -> return MsgSurveyAnswerResp()
				Id.Message.MSG_SURVEY_ANSWER_IND -> return MsgSurveyAnswerInd()
				Id.Message.MSG_SURVEY_MISSING_ANSWER_RESP -> return MsgSurveyMissingAnswerResp()
				Id.Message.MSG_SURVEY_REPORT_IND -> return MsgSurveyReportInd()
				else -> {}
			}
			Id.Service.SVC_INCIDENT_MNGT -> if (messageId == Id.Message.MSG_INCIDENT_CREATE_RESP) {
				return MsgIncidentCreateResp()
			}
			// Two separate checks. Any other message id under tracking reaches the fallback below.
			Id.Service.SVC_TRACKING -> {
				if (messageId == Id.Message.MSG_TRACKING_RESP) {
					return MsgTrackingResp()
				}
				if (messageId == Id.Message.MSG_CHECKPOINT_RESP) {
					return MsgCheckpointResp()

				}
			}
		}
		// Reached by every unmatched case, including a null serviceId.
		return createNullMessage()
	}

	/**
	 * Logs the unmatched pair and returns null, which readBuffer turns into a DATA_FORMAT_ERROR.
	 */
	private fun createNullMessage(): GatewayClientMessage? {
		val serviceId = this.serviceId
		val messageId = this.messageId
		VeldaLiaLog.e("createMessage - Error : unknown serviceId/messageId ($serviceId, $messageId)")
		return null
	}

	/**
	 * Verbose trace of the current header and message. exchangeId, originator and destinator are
	 * taken from the message, not from the last header read. After reading a type that is not
	 * AbsMsgDown, these values were never copied from the header.
	 */
	private fun dump() {
		VeldaLiaLog.v("Gateway Envelope:")
		VeldaLiaLog.v("- length: $messageLength")
		val message = this.message
		VeldaLiaLog.v("- exchangeId: ${message?.exchangeId}")
		val serviceId = this.serviceId
		val messageId = this.messageId
		VeldaLiaLog.v("- serviceId/MessageId: $serviceId/$messageId")
		val originator = message?.originator
		val destinator = message?.destinator
		VeldaLiaLog.v("- originator/destinator: $originator/$destinator")
		if (message != null) {
			VeldaLiaLog.v("- Message:")
			message.dump()
		}
	}

	/**
	 * Resets the envelope before reuse. The final message = null also nulls both ids through the
	 * setter. messageLength is recomputed by the next read or write.
	 */
	fun clear() {
		serviceId = null
		messageId = null
		message = null
	}

	/**
	 * Frame size the next writeBuffer produces: the message's length plus the 22-byte header. With
	 * no message this returns 22, although writeBuffer then writes nothing.
	 */
	fun length(): Int {
		var length = message?.length() ?: 0
		length += ENVELOPE_LENGTH
		return length
	}

	/**
	 * Decodes one frame starting at the buffer's position. The 22-byte header is laid out as:
	 * magic short (2), version byte (1), total length int (4), direction byte (1), exchangeId int
	 * (4), serviceId byte (1), messageId byte (1), originator int (4), destinator int (4).
	 * Multi-byte fields use the buffer's configured byte order. On success the position ends just
	 * past the body.
	 */
	@Throws(GatewayClientException::class)
	fun readBuffer(bufferToRead: ByteBuffer) {
		// Checked first so that the header reads below cannot underflow. When this throws the
		// position is unchanged, so the caller can retry once more bytes arrive.
		if (bufferToRead.remaining() < ENVELOPE_LENGTH) {
			throw GatewayClientException(GatewayClientExceptionError.NOT_ENOUGH_DATA_IN_BUFFER)
		}
		@Suppress("UNUSED_VARIABLE") val magicNumber = bufferToRead.short
		val version = bufferToRead.get()
		// Only header version 3 is accepted; any other value ends the read with a
		// DATA_FORMAT_ERROR.
		if (version != 3.toByte()) {
			VeldaLiaLog.e("ReadBuffer - unexpected interface version, version= $version")
			throw GatewayClientException(GatewayClientExceptionError.DATA_FORMAT_ERROR)
		}
		messageLength = bufferToRead.int
		@Suppress("UNUSED_VARIABLE") val direction = bufferToRead.get()
		val exchangeId = bufferToRead.int
		serviceId = Id.Service.getFromServiceId(bufferToRead.get())
		// The message byte is decoded together with the service just read, which is why serviceId
		// is assigned first.
		messageId = Id.Message.getFromServiceMessageId(serviceId, bufferToRead.get())
		val originator = bufferToRead.int
		val destinator = bufferToRead.int
		// The declared length counts the header, so a value of 22 means an empty body and anything
		// below 22 is rejected.
		if (messageLength < ENVELOPE_LENGTH) {
			VeldaLiaLog.e("ReadBuffer - invalid message length, length= $messageLength")
			throw GatewayClientException(GatewayClientExceptionError.DATA_FORMAT_ERROR, "invalid message length")
		}
		// The body size is messageLength - 22. With messageLength 30, the buffer must still hold
		// at least 8 bytes.
		if (bufferToRead.remaining() < messageLength - ENVELOPE_LENGTH) {
			// Rewind to the start of the envelope so it can be read again once more data arrives
			(bufferToRead as Buffer).position(bufferToRead.position() - ENVELOPE_LENGTH)
			throw GatewayClientException(GatewayClientExceptionError.NOT_ENOUGH_DATA_IN_BUFFER)
		}
		// The body is copied out before the message type is known. The buffer's position therefore
		// moves past this frame even when the type check or body parse below throws, so the next
		// frame can still be read.
		val messageBytes = ByteArray(messageLength - ENVELOPE_LENGTH)
		bufferToRead[messageBytes]
		// Assigning through the setter replaces serviceId and messageId with the created message's
		// own ids, so the header ids are kept here for logging.
		val serviceId = this.serviceId
		val messageId = this.messageId
		// A null result also nulls both ids through the setter, which is why the error branch
		// below logs the locals.
		message = createMessage()
		val message = this.message
		if (message != null) {
			// Only incoming message types parse a body. For any other type, the copied bytes are
			// dropped and the header's exchangeId, originator and destinator are not applied.
			if (message is AbsMsgDown) {
				try {
					// The message reads from its own wrapped copy. A body shorter than its type
					// expects underflows here instead of running into the next frame in the shared
					// buffer.
					message.readBuffer(ByteBuffer.wrap(messageBytes))
				} catch (@Suppress("UNUSED_VARIABLE") e: BufferUnderflowException) {
					VeldaLiaLog.e("Not enough data in message. serviceId : $serviceId, messageId : $messageId")
					// The manager is told about the short body before the exception is raised, so
					// the report does not depend on how the caller handles the exception.
					GatewayClientManager.get().sendNotEnoughDataException(serviceId, messageId)
					throw GatewayClientException(
						GatewayClientExceptionError.NOT_ENOUGH_DATA_IN_MESSAGE,
						"serviceId: $serviceId, messageId: $messageId",
					)
				}
				// Applied after the body parse, so these header values replace anything the
				// message's own readBuffer set for these fields.
				message.exchangeId = exchangeId
				message.originator = originator
				message.destinator = destinator
			}
			// Logged only when a message was created.
			dump()
		}
		else {
			// Reached when createMessage returned null for an unknown or unsupported pair. The
			// frame's bytes have already been consumed at this point.
			VeldaLiaLog.e("Invalid Type of message received. serviceId : $serviceId, messageId : $messageId")
			throw GatewayClientException(GatewayClientExceptionError.DATA_FORMAT_ERROR, "invalid type of message")
		}
	}

	/**
	 * Encodes the held message as one frame at the buffer's position, writing the header fields in
	 * the same order readBuffer reads them. The buffer needs at least length() bytes remaining,
	 * since ByteBuffer puts throw BufferOverflowException otherwise.
	 */
	fun writeBuffer(bufferToWrite: ByteBuffer) {
		val message: GatewayClientMessage? = this.message
		if (message != null) {
			// Recomputed from the message on every write. For example, a 10-byte body gives 32, so
			// the length field matches what follows as long as message.length() matches what its
			// writeBuffer emits.
			messageLength = ENVELOPE_LENGTH + message.length()
			// Outgoing frames carry 0 in the magic field and 3 as the version, the only version
			// readBuffer accepts.
			bufferToWrite.putShort(0.toShort())
			bufferToWrite.put(3.toByte())
			bufferToWrite.putInt(messageLength)
			bufferToWrite.put(message.direction)
			bufferToWrite.putInt(message.exchangeId)
			// The ids come from the message, not from the envelope fields. Assigning serviceId or
			// messageId directly therefore has no effect on what is written.
			bufferToWrite.put(message.serviceId.serviceId)
			bufferToWrite.put(message.messageId.messageId)
			bufferToWrite.putInt(message.originator)
			bufferToWrite.putInt(message.destinator)
			// Only outgoing types append a body; any other type produces a header-only frame.
			if (message is AbsMsgUp) {
				message.writeBuffer(bufferToWrite)
			}
			dump()
		}
		else {
			// Nothing is written and nothing is thrown, so the buffer position stays where it was.
			VeldaLiaLog.e("WriteBuffer - Error : The message to send is not set")
		}
	}

	companion object {
		/**
		 * The sum of the header fields: 2 + 1 + 4 + 1 + 4 + 1 + 1 + 4 + 4 = 22 bytes. readBuffer
		 * and writeBuffer both depend on it matching the fields they read and write.
		 */
		private const val ENVELOPE_LENGTH = 22
	}
}
