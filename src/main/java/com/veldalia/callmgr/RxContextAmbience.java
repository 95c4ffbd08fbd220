/*
 * Plays ambience-listening audio by pulling each frame on demand from a registered listener rather
 * than from a queue. The listener must be registered with mapCallbackInterface before create,
 * which builds the voice player and Bluetooth handler. startPlaying then turns SCO on and starts
 * the player. The player repeatedly calls onEncodedFrameRequested2, which asks the listener for
 * the frame numbered mNextFrameId and converts it through addAudioFrame, which also advances that
 * number. close drops the listener, player and handler and resets the counters.
 */
package com.veldalia.callmgr;

import com.veldalia.bluetoothmgr.BluetoothHandler;
import com.veldalia.gtwinterface.attrs.AttrMuxedAudioFragmentFrame;
import com.veldalia.gtwinterface.attrs.AttrSOSFrame;
import com.veldalia.utils.VeldaLiaLog;
import com.veldalia.voice.IVoicePlayerListener;
import com.veldalia.voice.VoiceFrame;
import com.veldalia.voice.VoiceFrame.FrameType;
import com.veldalia.voice.VoicePlayer;

import java.util.List;

/**
 * RxContextAmbience : Rx Ambience Listening Context managed by the CallManager
 */

public class RxContextAmbience implements IVoicePlayerListener {

	// Ambience context Identifier
	private long mAmbienceCtxId=0;
	
	// Next Frame Id
	private int mNextFrameId=0;

	// Flag set when the Ambience Listening audio Context is playing
	private boolean mIsPlaying = false;
	
	// Object dealing with the audio
	protected VoicePlayer mVoicePlayer = null;

	// Object dealing with the Bluetooth headset connexion
	protected BluetoothHandler mBtHandler = null;
	
	// Interface to register the callback
	private IRxContextAmbienceListener mCbkInterface = null;	
	
	/********************************************
	 * Method called to initialize the audio Ambience Listening Context 
	 * @param ctxId the Ambience Listening context identifier
	 * @return : false if there is an error
	 */
	public boolean create(long ctxId) {

		VeldaLiaLog.d("Create Ambience Listening Rx Context ...");
		
		if(mVoicePlayer != null){
			String msg = "RxContextAmbience.create - Error : The voice player has already been initialized. It should not !!";
			VeldaLiaLog.e(msg);
			return false;			
		}
		
		// The listener is mandatory because every frame the player asks for is fetched through it,
		// so mapCallbackInterface has to run before create.
		if(mCbkInterface == null){
			String msg = "RxContextAmbience.create - Error : the IRxContextAmbienceListener callback is not initialized";
			VeldaLiaLog.e(msg);
			return false;							
		}
			
		mAmbienceCtxId = ctxId;

		mVoicePlayer = new VoicePlayer();
		mBtHandler = new BluetoothHandler();
		mBtHandler.registerHandler();
		
		// Initialize the VoicePlayer callbacks
		mVoicePlayer.mapCallbackInterface(this);
		
		VeldaLiaLog.d("Ambience Listening Rx Context created OK (ctx Id = "+mAmbienceCtxId+")");

		return true;
	}

		
	/*******************************************
	 * Method called to close the Ambience Listening Rx context
	 */
	public void close() {

		VeldaLiaLog.d("close Ambience Listening Rx Context (ctx Id = "+mAmbienceCtxId+")");
		
		// Clearing the listener first makes any later frame request log an error and return null
		// instead of pulling another frame.
		mCbkInterface = null;
		
		if(mVoicePlayer != null){
			mVoicePlayer.stopPlaying();
			mVoicePlayer = null;
		}			

		if(mBtHandler!=null){
			mBtHandler.deregisterHandler();
			mBtHandler = null;
		}

		// After close, mVoicePlayer is null, so create can run again, but the listener must be
		// mapped again first.
		mAmbienceCtxId = 0;
		mNextFrameId = 0;
		mIsPlaying = false;
		
		VeldaLiaLog.d("close Ambience Listening done OK");
	}
	
	
	//**********************************************
	//  Method used to register the callback 
	//**********************************************
	public void mapCallbackInterface(IRxContextAmbienceListener cbk){
		mCbkInterface = cbk;
	}

	
	public boolean startPlaying(int nextFrameId, boolean useSpeaker, boolean playBothFrames, boolean useSco){

		VeldaLiaLog.i("RxContextAmbience.startPlaying - Ambience Context Id = "+mAmbienceCtxId);
		
		// The frame number is updated even when the player is already playing, so a repeated call
		// moves the read position; for example, startPlaying(42, ...) while playing makes the next
		// request ask for frame 42.
		mNextFrameId = nextFrameId;
		
		if(mIsPlaying ){
			VeldaLiaLog.d("RxContextAmbience.startPlaying - Player already playing. Ambience Context Id = "+mAmbienceCtxId);			
			return true;
		}
		
		if(mBtHandler!=null){
			mBtHandler.setSCOOn();
		}
		
		// mVoicePlayer is dereferenced without a check, so create must have succeeded before this
		// call.
		if(mVoicePlayer.startPlaying(useSpeaker, playBothFrames, useSco)) {
			mIsPlaying = true;			
		}else{
			VeldaLiaLog.e("RxContextAmbience.startPlaying - Error : Unable to start playing audio. Ambience Context Id = "+mAmbienceCtxId);
			mIsPlaying = false;			
		}
		

		return mIsPlaying;
	}
	
	
	public void stopPlaying(){
		VeldaLiaLog.i("RxContextAmbience.stopPlaying - Ambience Context Id = "+mAmbienceCtxId);
		
		mIsPlaying = false;
		
		mVoicePlayer.stopPlaying();
	}
	
	/**
	 * Converts the listener's SOS frame into a VoiceFrame. Type 20 carries one encoded frame. Type
	 * 25 puts the first muxed fragment in frame and the second in pttFrame, so its list needs at
	 * least two entries. A null input gives NO_FRAME and leaves the frame number unchanged.
	 */
	private VoiceFrame addAudioFrame(AttrSOSFrame sosFrame){
		VoiceFrame myOutFrame = new VoiceFrame();
		
		if(sosFrame!=null){
			// SOS frame type 20: single audio frame, 25: muxed audio fragments
			if(sosFrame.getSosFrameType() == 20){
				myOutFrame.frame = sosFrame.getSosFrameAudioFrame().getAudioFrame();
				if(myOutFrame.frame != null){
					myOutFrame.frameType = FrameType.ENCODED_FRAME;
				}else{
					myOutFrame.frameType = FrameType.NO_FRAME;
				}
			}else if(sosFrame.getSosFrameType() == 25){
				List<AttrMuxedAudioFragmentFrame> audioList = sosFrame.getSosFrameMuxedAudioFrame().getAttrMuxedAudioFragmentFrameList().get();
				myOutFrame.frame = audioList.get(0).getAudioData();		            
				myOutFrame.pttFrame = audioList.get(1).getAudioData();
				if(myOutFrame.frame != null)
					myOutFrame.frameType = FrameType.MUXED_ENCODED_FRAME;
				else
					myOutFrame.frameType = FrameType.NO_FRAME;
			}else{
				// An unknown type still yields NO_FRAME, but the next number still moves past the
				// frame's global id; for example, global id 7 makes the next request ask for 8.
				myOutFrame.frameType = FrameType.NO_FRAME;
			}
			// Update the next Frame Id
			mNextFrameId = sosFrame.getSosFrameGlobalId()+1;
		}else{
			myOutFrame.frameType = FrameType.NO_FRAME;
		}

		return myOutFrame;
	}
	
	//**********************************************
	// DELEGATE METHODS (IVoicePlayerListener) - Start
	//**********************************************

	@Override
	public VoiceFrame onEncodedFrameRequested2(){
            
		if(mCbkInterface == null){
			String msg = "RxContextAmbience.onEncodedFrameRequested2 - Error : the IRxContextAmbienceListener callback is not initialized";
			VeldaLiaLog.e(msg);
			return null;								
		}
		
		// Because a null frame leaves mNextFrameId unchanged, the same number is requested again
		// on the next player tick until the listener supplies it.
		return addAudioFrame(mCbkInterface.onSOSAudioFrameRequested(mNextFrameId));
	}


	@Override
	public void onPlayingTime(long playingSec) {

	}


	@Override
	public void onStartPlaying() {
		VeldaLiaLog.i("RxContextAmbience.onStartPlaying - Ambience Context Id = "+mAmbienceCtxId);		
	}

	
	@Override
	public void onStopPlaying() {
		VeldaLiaLog.i("RxContextAmbience.onStopPlaying - Ambience Context Id = "+mAmbienceCtxId);
		
		// Only SCO is switched off here; the player, handler and listener stay in place until
		// close is called.
		if(mBtHandler!=null){
			mBtHandler.setSCOOff();
		}
	}


	//-----------------------------------------------------------
	// DELEGATE METHODS (IVoicePlayerListener) - End
	//-----------------------------------------------------------


	public boolean isPlaying(){
		return mIsPlaying;
	}

    public void setPlayBothFrames(boolean playBothFrames) {

        // Like startPlaying, this needs create to have run, since the player is used unchecked.
        mVoicePlayer.setPlayBothFrames(playBothFrames);
        
    }
}
