/*
 * Represents the connection-service keep-alive indication. It has no payload, so decoding reads
 * nothing and its length is zero.
 */
package com.veldalia.gtwinterface.messages.connection;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgInd;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgKeepAliveInd extends AbsMsgInd {
	/** Public constructor */
	public MsgKeepAliveInd() {
		this.serviceId = Id.Service.SVC_CONNECTION;
		this.messageId  = Id.Message.MSG_KEEP_ALIVE_IND;
	}

	@Override
	public void dump() {
		VeldaLiaLog.v("    MsgKeepAliveInd :"); //$NON-NLS-1$
		VeldaLiaLog.v("    - No argument"); //$NON-NLS-1$
	}

	@Override
	public int length() {
		return 0;
	}

	/**
	 * Leaves the buffer position unchanged because the message has no fields.
	 */
	@Override
	public void readBuffer(ByteBuffer pBuffer) {
		// Nothing to do
	}
}
