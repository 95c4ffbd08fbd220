/*
 * Represents the connection-service logout response, which carries no payload. readBuffer consumes
 * nothing and length() reports zero.
 */
package com.veldalia.gtwinterface.messages.connection;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgLogoutResp extends AbsMsgResp {
	/** Public constructor */
	public MsgLogoutResp() {
		this.serviceId = Id.Service.SVC_CONNECTION;
		this.messageId  = Id.Message.MSG_LOGOUT_RESP;
	}

	@Override
	public void dump() {
		VeldaLiaLog.v("    MsgLogoutResp :"); //$NON-NLS-1$
		VeldaLiaLog.v("    - No argument"); //$NON-NLS-1$
	}

	@Override
	public int length() {
		return 0;
	}

	/**
	 * Reads no bytes, so the buffer position is left unchanged for whatever parses next.
	 */
	@Override
	public void readBuffer(ByteBuffer pBuffer) {
		// Nothing to do
	}
}
