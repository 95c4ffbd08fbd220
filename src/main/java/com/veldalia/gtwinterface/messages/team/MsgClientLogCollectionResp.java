/*
 * Holds the team management service's answer to a client log collection request: the destination
 * email echoed back and a one-byte result code. readBuffer fills both fields from the received
 * buffer, and result maps the stored byte to the enum for callers and for dump.
 */
package com.veldalia.gtwinterface.messages.team;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgClientLogCollectionResp extends AbsMsgResp {
	
	public enum ClientLogCollectionResult {
		
		CLIENT_LOG_COLLECTION_RESULT_SUCCESS((byte)0),
		CLIENT_LOG_COLLECTION_RESULT_INTERNALERROR((byte)1),
		CLIENT_LOG_COLLECTION_RESULT_INVALIDPARAMS((byte)2),
		CLIENT_LOG_COLLECTION_RESULT_UNKNOWN((byte)100);

		private byte resultId;
		
		private ClientLogCollectionResult(byte resultId) {
			this.resultId = resultId;
		}
		
		static byte getResultId(ClientLogCollectionResult result) {
			return result.resultId;
		}
		
		/**
		 * Linear search over the constants; a byte that matches none of them, such as 7, yields
		 * CLIENT_LOG_COLLECTION_RESULT_UNKNOWN.
		 */
		public static ClientLogCollectionResult fromId(byte id) {
			
			for (ClientLogCollectionResult result : ClientLogCollectionResult.values()) {
				if (result.resultId == id) {
					return result;
				}
			}
			
			return CLIENT_LOG_COLLECTION_RESULT_UNKNOWN;
		}
	};


	private AttrWString mDestinationEmail;
	
	private byte mResultId;
	
	public MsgClientLogCollectionResp(){
		super();
		
		// Init
		mDestinationEmail = new AttrWString();
		// Until readBuffer runs, result reports an internal error rather than success.
		mResultId = ClientLogCollectionResult.getResultId(ClientLogCollectionResult.CLIENT_LOG_COLLECTION_RESULT_INTERNALERROR);
		
		// Header
		serviceId = Id.Service.SVC_TEAM_MNGT;
		messageId = Id.Message.MSG_CLIENT_LOG_COLLECTION_RESP;
		
	}
	
	public String destinationEmail() {
		return mDestinationEmail.string();
	}
	
	public void dump(){
		VeldaLiaLog.v("Message MSG_CLIENT_LOG_COLLECTION_RESP :");

		VeldaLiaLog.v("- Destination Email : " + mDestinationEmail.string());
		VeldaLiaLog.v("- Result            : " + result().name() + "[" + mResultId + "]");
	}

	@Override
	public int length() {
		
		// Email attribute size plus 1 byte for the result, matching what readBuffer consumes.
		int length = 0;
		length += mDestinationEmail.length();
		length += 1;
		
		return length;
	}

	@Override
	public void readBuffer(ByteBuffer buffer) {
		// Destination Email
		mDestinationEmail.readBuffer(buffer);

		// Result
		mResultId = buffer.get();
	}
	
	public ClientLogCollectionResult result() {
		return ClientLogCollectionResult.fromId(mResultId);
	}
	

}
