/*
 * Base for messages that subclasses encode into a ByteBuffer through writeBuffer.
 */
package com.veldalia.gtwinterface.messages

import com.veldalia.gtwinterface.GatewayClientMessage

import java.nio.ByteBuffer

abstract class AbsMsgUp : GatewayClientMessage() {

    // ---------------- Public Methods

    abstract fun writeBuffer(bufferToWrite: ByteBuffer)
}
