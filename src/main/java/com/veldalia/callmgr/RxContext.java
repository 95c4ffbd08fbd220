package com.veldalia.callmgr;

import com.veldalia.bluetoothmgr.BluetoothHandler;
import com.veldalia.gtwinterface.attrs.AttrAudioFrame;
import com.veldalia.gtwinterface.messages.call.MsgTxOnInd2;
import com.veldalia.localdbmgr.LocalDBHandler;
import com.veldalia.utils.VeldaLiaLog;
import com.veldalia.voice.IVoicePlayerListener;
import com.veldalia.voice.VoiceFrame;
import com.veldalia.voice.VoiceFrame.FrameType;
import com.veldalia.voice.VoicePlayer;

import java.util.LinkedList;

/**
 * RxContext : Rx Context managed by the CallManager
 */
public class RxContext implements IVoicePlayerListener {


	private LocalDBHandler mLocalDBHandler = null;

	// Call Identifier
	protected long mRxCtxId;
	private long mEventId=0;
	private long mediaAttachmentId=0;
	private int totalFrameNumber=0;

	// Object dealing with the audio
	protected VoicePlayer mVoicePlayer = null;

	// Audio buffer containing all the audio frames
	// Store the audio frames received from network
	// Accesses are synchronized as frames are pushed and pulled from different threads:
	// from Network thread via addAudioFrame() and from audio player thread via onEncodedFrameRequested2() 
	protected LinkedList<byte[]> mAudioFrameBuffer = null;

	// Flag set if the media has ended
	protected boolean mTxOffReceived = false;

	// Number of consecutive frame requests without any streamed frame
	protected int noStreamedFrameNb = 0;

	// Flag set if the audio has stopped because there was no streamed frame for a too long duration 
	protected boolean mLostContext = false;

	// Object dealing with the Bluetooth headset connexion
	protected BluetoothHandler mBtHandler = null;

	/********************************************
	 * Method called to initialize the audio Rx context 
	 * @param loudspeaker Flag set if we should use the loudspeaker
	 * @param playBothFrames Flag set if we should decode both special frames
	 */
	private void init( boolean loudspeaker, boolean playBothFrames) {

		// A fresh init clears the end-of-media flag and replaces the frame queue, so the new
		// stream starts with an empty queue.
		mTxOffReceived = false;
		mAudioFrameBuffer = new LinkedList<byte[]>();

		mVoicePlayer = new VoicePlayer();

	    mLocalDBHandler = new LocalDBHandler();

		// Initialize the VoicePlayer callbacks
		mVoicePlayer.mapCallbackInterface(this);

		// Start playing
		if(mVoicePlayer.startPlaying(loudspeaker, playBothFrames, true)){

			// Initialize the object used to deal with the possible Bluetooth headset connexion
			mBtHandler = new BluetoothHandler();
			// The Bluetooth handler exists only if playback started. On failure CallManager is
			// told and mBtHandler stays null, which destroy() and onStopPlaying() allow for.
			mBtHandler.registerHandler();
			mBtHandler.setSCOOn();

		}else{
			CallManager.get().onRxPlayingError();
		}

	}

	/*************************************************
	 * Method called by the network to add new audio frame to be played 
	 * @param attrAudioFrame  the new audio frame received
	 * @return : false if there is an error
	 */
	public synchronized boolean addAudioFrame(AttrAudioFrame attrAudioFrame){

		// Returns false before create() or after destroy(), since both leave the buffer and player
		// null.
		if(mAudioFrameBuffer == null){
			VeldaLiaLog.v("Add Audio Frame to audio Rx Context "+mRxCtxId+" - Error : The frame buffer is null. It should not");
			return false;
		}
		if(mVoicePlayer == null){
			VeldaLiaLog.v("Add Audio Frame to audio Rx Context "+mRxCtxId+" - Error : The voice player is null. It should not");
			return false;			
		}

		if(attrAudioFrame == null){
			VeldaLiaLog.v("Add Audio Frame to audio Rx Context "+mRxCtxId+" - Error : attrAudioFrame is null. It should not");
			return false;			
		}

		VeldaLiaLog.v("Add Audio Frame to audio Rx Context "+mRxCtxId+" - "+mAudioFrameBuffer.size()+" frames in queue");

		mAudioFrameBuffer.add(attrAudioFrame.getAudioFrame());
		// Counts every accepted frame. destroy() does not reset it.
		totalFrameNumber++;

		return true;	
	}

	/*******************************************
	 * Method called to close the Rx context once all audio frames have been pushed
	 */
	public void close()
	{
		VeldaLiaLog.d("Close audio Rx Context "+mRxCtxId);

		// Only sets the flag. The player keeps draining the queue and stops on the first request
		// that finds it empty.
		mTxOffReceived = true;
	}

	/******************************************
	 * Method called to create the Rx context when actioning a Talk Burst
	 * @param rxContextIdentifier
	 * @param eventIdentifier
	 * @param mediaAttachmentidentifier
	 * @param useSco Flag set if we should use Bluetooth
	 * @param playBothFrames Flag set if we should decode both special frames
	 * @return : false if there is an error
	 */
	public boolean create(long rxContextIdentifier, long eventIdentifier, long mediaAttachmentidentifier, 
			              boolean useSco, boolean playBothFrames)
	{
		// A second create on the same instance is refused while a player exists. destroy() nulls
		// the player, so create may run again afterwards.
		if(mVoicePlayer != null){
			String msg = "Create - Error : The voice player has already been initialized. It should not !!";
			VeldaLiaLog.e(msg);
			return false;			
		}

		mRxCtxId = rxContextIdentifier;
		mEventId = eventIdentifier;
		mediaAttachmentId = mediaAttachmentidentifier;

		init(useSco, playBothFrames);

		return true;
	}

	/************************************************
	 * Method called to create the Rx context when receiving a Talk Burst
	 * @param onInd
	 * @param useSco Flag set if we should use Bluetooth
	 * @return : false if there is an error
	 */
	public boolean create(MsgTxOnInd2 onInd, boolean useSco)
	{
		VeldaLiaLog.d("Create audio Rx Context "+onInd.contextId());

		if(mVoicePlayer != null){
			String msg = "Create - Error : The voice player has already been initialized. It should not !!";
			VeldaLiaLog.e(msg);
			return false;			
		}

		// This path leaves mediaAttachmentId unchanged (0 on a new instance) and always passes
		// playBothFrames as false.
		mRxCtxId = onInd.contextId();
		mEventId = onInd.eventId();

		init(useSco, false);

		return true;
	}

	/**************************************************
	 * Method called to kill the Rx context when we received all the media attachment
	 */
	public void destroy() {

		VeldaLiaLog.d("Destroy audio Rx Context "+mRxCtxId);

		if(mVoicePlayer != null){
			mVoicePlayer.stopPlaying();
		}

		synchronized(this){
			if(mAudioFrameBuffer != null){
				mAudioFrameBuffer.clear();
			}
		}

		if(mBtHandler!=null){
			mBtHandler.deregisterHandler();
		}

		if(mLocalDBHandler != null)
		{
			mLocalDBHandler.deregisterHandler();
		}
		
		// After this, addAudioFrame() returns false and frame requests return PLAYER_ERROR.
		synchronized(this){
			mVoicePlayer = null;
			mAudioFrameBuffer = null;
		}
		mBtHandler = null;
		mLocalDBHandler = null;
	}

	/*************************************************
	 * Method returning the Rx context identifier
	 */
	public long rxContextId() {
		return mRxCtxId;
	}

	/**************************************************
	 * Method returning the event identifier
	 */
	public long eventId() {
		return mEventId;
	}

	/**********************************************
	 * Method returning the datagram identifier attached to the Rx context
	 */
	public long mediaAttachmentId() {
		return mediaAttachmentId;
	}
	
	public int getTotalFrameNumber(){
		return totalFrameNumber;
	}

	/**********************************************
	 * Method returning a flag set if the audio context has been lost because 
	 * no frames has been streamed by the network during a some time
	 */
	public boolean isLostContext(){
		return mLostContext;
	}
	
	//-----------------------------------------------------------
	// DELEGATE METHODS (IVoicePlayerListener) - Start
	//-----------------------------------------------------------

	@Override
	synchronized public VoiceFrame onEncodedFrameRequested2(){
		VoiceFrame myOutFrame = new VoiceFrame();
		
		VeldaLiaLog.v("onEncodedFrameRequested on audio Rx Context "+mRxCtxId);
	
		if(mVoicePlayer == null){

			VeldaLiaLog.w("onEncodedFrameRequested - Error, the voice player is null. It should not !!!");

			myOutFrame.frameType = FrameType.PLAYER_ERROR;
			return myOutFrame;

		}else if(mTxOffReceived&&(mAudioFrameBuffer.isEmpty()))
			{
				// Playback ends only after close() was called and every queued frame has been
				// handed out. Frames added after close() still play if they arrive before the
				// queue drains.
				mVoicePlayer.stopPlaying();

				myOutFrame.frameType = FrameType.NO_FRAME;
				return myOutFrame;
			}
		    else  // Still Frames to be played or Media attachment not yet ended
			{
			
			// Tx Off not yet received and the queue is empty. The post-increment lets 100
			// consecutive empty requests return NO_FRAME (counter 0..99). The 101st stops the
			// player and marks the context as lost.
			if (mAudioFrameBuffer.isEmpty()) {  
				//                     queue empty  ==>> we stopped receiving frames from the GTW Server
				if( noStreamedFrameNb++ < 100 ){  // Wait for a while before stopping the audio
					

						myOutFrame.frameType = FrameType.NO_FRAME;		    	    	 
						return myOutFrame;


				}else{ //  Too long duration without any frame received from the server => stop the audio context

					mVoicePlayer.stopPlaying();
					// Tells callers this stop came from missing network frames and not from a
					// normal end of media.
					mLostContext = true;

					myOutFrame.frameType = FrameType.NO_FRAME;
					return myOutFrame;

				}

			}else  { // audio frame available	
				
				// Reset on every delivered frame, so the 100-request limit counts only consecutive
				// empty requests.
				noStreamedFrameNb = 0;
				
				myOutFrame.frame = mAudioFrameBuffer.poll();

				// The queue is not empty here, so a null means a null frame was queued by
				// addAudioFrame(). It is reported as NO_FRAME instead of ENCODED_FRAME.
				if (myOutFrame.frame == null)
					myOutFrame.frameType = FrameType.NO_FRAME;
				else 
					myOutFrame.frameType = FrameType.ENCODED_FRAME;

				return myOutFrame;
			}

		}		
	}


	@Override
	public void onPlayingTime(long playingSec) {
		VeldaLiaLog.d("onPlayingTime - PTT audio Rx for "+playingSec+" seconds");
	}


	@Override
	public void onStartPlaying() {
		VeldaLiaLog.d("onStartPlaying on audio Rx Context "+mRxCtxId);

		// Empty requests from before the start do not count toward the 100-request limit.
		noStreamedFrameNb = 0;
	}


	@Override
	public void onStopPlaying() {
		VeldaLiaLog.w("onStopPlaying on audio Rx Context "+mRxCtxId);

		RxInfo rxInfo = new RxInfo();
		rxInfo.setRxContextId(mRxCtxId);
		rxInfo.setEventId(mEventId);
		rxInfo.setMediaAttachmentId(mediaAttachmentId);
		
		// Notified before destroy() while the identifiers are still set.
		CallManager.get().notify(CallHandler.CallEvent.RX_STOP_PLAYING, rxInfo, 0, 0);

		// SCO is turned off before destroy(), because destroy() nulls mBtHandler.
		if(mBtHandler!=null){
			mBtHandler.setSCOOff();
		}

		destroy();
	}

	public boolean isPlaying(){
		if(mVoicePlayer!=null){
			return mVoicePlayer.isPlaying();
		}else{
			return false;
		}
	}

	//-----------------------------------------------------------
	// DELEGATE METHODS (IVoicePlayerListener) - End
	//-----------------------------------------------------------
}
