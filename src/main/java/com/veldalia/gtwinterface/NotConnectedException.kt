package com.veldalia.gtwinterface

/**
 * Raised when a request cannot be sent because the gateway link is down.
 */
class NotConnectedException : Exception("Not connected to the gateway")
