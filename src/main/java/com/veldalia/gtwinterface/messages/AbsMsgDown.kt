/*
 * Base for messages that subclasses fill by decoding a ByteBuffer in readBuffer.
 */
package com.veldalia.gtwinterface.messages

import com.veldalia.gtwinterface.GatewayClientMessage

import java.nio.ByteBuffer

abstract class AbsMsgDown : GatewayClientMessage() {

    // ---------------- Public Methods

    abstract fun readBuffer(bufferToRead: ByteBuffer)
}
