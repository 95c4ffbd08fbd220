/*
 * Callbacks a WMSocket owner implements to get raw incoming bytes and connection lifecycle events;
 * SingleServerRequest is one implementer.
 */
package com.veldalia.gtwinterface

import java.io.IOException

interface IWMSocketListener {
	// Passe le buffer directement
	@Throws(GatewayClientException::class)
	fun onDataReceived(Data: ByteArray, DataLength: Int)
	fun onSocketClosed()
	@Throws(IOException::class)
	fun onSocketConnected()
	fun onSocketError()
	fun onSocketTimeout()
}
