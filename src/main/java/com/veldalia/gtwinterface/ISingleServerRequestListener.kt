/*
 * Receives a SingleServerRequest outcome, with the decoded response on success and otherwise the
 * original request.
 */
package com.veldalia.gtwinterface

interface ISingleServerRequestListener {
	fun onResponse(result: SingleServerRequest.Result, message: GatewayClientMessage)
}
