/*
 * Performs one standalone request over its own WMSocket. start connects to the configured server,
 * and onSocketConnected wraps the message in an envelope and writes it. onDataReceived decodes
 * every envelope in the reply, reports each one as SUCCESS, then closes the socket.
 * isSendingRequest marks an outstanding request, so a close reports CONNECTION_LOST only while a
 * reply is awaited.
 */
package com.veldalia.gtwinterface

import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaLog
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer

class SingleServerRequest(val listener: ISingleServerRequestListener, val gatewayClientMessage: GatewayClientMessage) : IWMSocketListener {

	enum class Result(val value: Byte) {
		SUCCESS(0x14.toByte()),
		TIMEOUT(0x15.toByte()),
		CONNECTION_LOST(0x16.toByte()),
		UNKNOWN_ERROR(0x17.toByte());

		companion object {
			@JvmStatic
			fun fromValue(value: Byte): Result {
				for (e in Result.values()) {
					if (e.value == value) {
						return e
					}
				}
				return UNKNOWN_ERROR
			}
		}
	}

	private var isSendingRequest = false
	private val socket = WMSocket(this)

	@Throws(GatewayClientException::class)
	override fun onDataReceived(data: ByteArray, dataLength: Int) {
		VeldaLiaLog.i("IWMSocket onDataReceived data $data")

		// Cleared first, so a later onSocketClosed does not report CONNECTION_LOST after a reply
		// has arrived.
		isSendingRequest = false

		// The whole reply must fit in 64000 bytes, because put throws BufferOverflowException when
		// dataLength is larger.
		val buf = ByteBuffer.allocate(BUFFER_INIT_ALLOCATION)
		buf.put(data, 0, dataLength)
		(buf as Buffer).flip()

		VeldaLiaLog.d("OnDataReceived - Data to read : " + buf.remaining() + " bytes")
		val envelope = GatewayClientEnvelope()

		// Each pass relies on readBuffer advancing the position. Passes that yield a null message
		// produce no callback.
		while (buf.remaining() > 0) {
			envelope.readBuffer(buf)
			val msgContent = envelope.message
			if (msgContent != null) {
				VeldaLiaLog.d("onDataReceived message : ${msgContent::class.simpleName}")
				listener.onResponse(Result.SUCCESS, msgContent)
			}
		}

		// Pass the remaining data into a buffer (to complete the message)
		buf.compact()

		// Close the socket because we get a response
		socket.close()
	}

	override fun onSocketClosed() {
		VeldaLiaLog.d("IWMSocket onSocketClosed")
		if (isSendingRequest) {
			listener.onResponse(Result.CONNECTION_LOST, gatewayClientMessage)
		}

		isSendingRequest = false
	}

	@Throws(IOException::class)
	override fun onSocketConnected() {
		VeldaLiaLog.i("IWMSocket onSocketConnected")
		isSendingRequest = true
		// Send the request

		val msgEnv = GatewayClientEnvelope()
		msgEnv.message = gatewayClientMessage
		// The buffer is sized exactly to the envelope length, so after flip, remaining equals the
		// bytes that writeBuffer wrote.
		val buffer = ByteBuffer.allocate(msgEnv.length())
		msgEnv.writeBuffer(buffer)

		(buffer as Buffer).flip()
		socket.write(buffer.array(), 0, buffer.remaining())
	}

	override fun onSocketError() {
		VeldaLiaLog.d("IWMSocket onSocketError")
		isSendingRequest = false
		listener.onResponse(Result.UNKNOWN_ERROR, gatewayClientMessage)
	}

	override fun onSocketTimeout() {
		VeldaLiaLog.d("IWMSocket onSocketTimeout")
		isSendingRequest = false
		listener.onResponse(Result.TIMEOUT, gatewayClientMessage)
	}

	fun start() {
		socket.connect(VeldaLiaSettingsProxy.serverAddress(), VeldaLiaSettingsProxy.serverPort())
	}

	companion object {
		private const val BUFFER_INIT_ALLOCATION = 64000
	}
}
