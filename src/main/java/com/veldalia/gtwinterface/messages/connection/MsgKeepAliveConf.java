/*
 * Builds the connection-service keep-alive confirmation, tagged with the transaction ID passed to
 * the superclass. It carries no payload.
 */
package com.veldalia.gtwinterface.messages.connection;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgConf;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgKeepAliveConf extends AbsMsgConf {
	/** Public constructor */
	public MsgKeepAliveConf(int pTransactionId) {
		super(pTransactionId);
		this.serviceId = Id.Service.SVC_CONNECTION;
		this.messageId  = Id.Message.MSG_KEEP_ALIVE_CONF;
	}

	@Override
	public void dump() {
		VeldaLiaLog.v("    MsgKeepAliveConf :"); //$NON-NLS-1$
		VeldaLiaLog.v("    - No argument"); //$NON-NLS-1$
	}

	@Override
	public int length() {
		// Zero, matching writeBuffer, which puts no bytes into the buffer.
		return 0;
	}

	@Override
	public void writeBuffer(ByteBuffer pBuffer) {
		// Nothing to do
	}
}
