/*
 * Both callbacks have empty default bodies, so implementers override only the events they need.
 */
package com.veldalia.gtwinterface

interface IGatewayClientListener {

    fun onGtwStatusChanged(status: GatewayClientManager.GatewayClientStatus) {
    }

    fun onGtwMessageReceived(msg: GatewayClientMessage) {

    }
}
