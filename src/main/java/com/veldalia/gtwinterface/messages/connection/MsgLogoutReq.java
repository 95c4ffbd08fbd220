/*
 * Builds the connection-service logout request. Its only payload is the single protection-mode
 * byte that writeBuffer puts.
 */
package com.veldalia.gtwinterface.messages.connection;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgLogoutReq extends AbsMsgReq {
	/**
	 * Defaults to GTW_APP_PROTECTION_MODE_OFF, so a request sent without calling setProtectionMode
	 * still carries a value.
	 */
	private MsgLoginReq2.GtwAppProtectionMode protectionMode = MsgLoginReq2.GtwAppProtectionMode.GTW_APP_PROTECTION_MODE_OFF;
	
	/** Public constructor */
	public MsgLogoutReq() {
		this.serviceId = Id.Service.SVC_CONNECTION;
		this.messageId  = Id.Message.MSG_LOGOUT_REQ;
	}

	@Override
	public void dump() {
		VeldaLiaLog.v("MsgLogoutReq :"); //$NON-NLS-1$
		VeldaLiaLog.v("- protectionMode : " + protectionMode); //$NON-NLS-1$
	}

	@Override
	public int length() {
		// Matches the one byte put by writeBuffer.
		return 1;
	}

	/**
	 * Set the protection mode.
	 * 
 * @param pProtectionMode the protection mode.
	 * 
	 */
	public void setProtectionMode(MsgLoginReq2.GtwAppProtectionMode pProtectionMode) {
		// Must be non-null, since writeBuffer calls getValue on the stored mode.
		protectionMode = pProtectionMode;
	}
	
	@Override
	public void writeBuffer(ByteBuffer pBuffer) {
		pBuffer.put(this.protectionMode.getValue());
	}
}
