package com.veldalia.callmgr;

import com.veldalia.core.R;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;
import com.veldalia.voice.VoiceFrame;
import com.veldalia.voice.VoiceFrame.FrameType;

import java.io.InputStream;

/**
 * RxContextWithRogerBeep : Rx Context managed by the CallManager with the Roger Beep sounds (Start and Stop)
 */
public class RxContextWithRogerBeep extends RxContext {

	private boolean mInsertRxOnSound=false;
	private boolean mInsertRxOffSound=false;

	private static byte[] mRxOnAudioBuffer= null;
    private static byte[] mRxOffAudioBuffer=null;
	
	/*******************************************
	 * Method called to close the Rx context once all audio frames have been pushed
	 */
	@Override
	public void close()
	{		
		// Set before super.close(), so the Off sound plays once the queue drains, before the
		// player stops.
		mInsertRxOffSound=true;

		super.close();
	}


	/**************************************************
	 * Method called to kill the Rx context when all the media attachment frames have been received
	 */
	@Override
	public void destroy() {

		// The base class releases the player, queue and handlers before the shared sound buffers
		// are dropped.
		super.destroy();
		
		if(mRxOnAudioBuffer!=null){
			mRxOnAudioBuffer = null; 
		}
		
		if(mRxOffAudioBuffer!=null){
			mRxOffAudioBuffer = null;
		}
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

		}

		// We should insert the Rx On audio sound firstly
		if(mInsertRxOnSound){
			mInsertRxOnSound = false;
			myOutFrame.frameType = FrameType.RAW_AUDIO_FRAME;
			myOutFrame.frame = mRxOnAudioBuffer;
			
			return myOutFrame;
		}

		// Tx Off received and no more frames queued
		if(mTxOffReceived&& mAudioFrameBuffer.size() == 0)
		{
			
			// Media attachment has finished
			
			// We have to add the RxOff audio sound
			if(mInsertRxOffSound){
				mInsertRxOffSound=false;

				myOutFrame.frameType = FrameType.RAW_AUDIO_FRAME;
				myOutFrame.frame = mRxOffAudioBuffer;
				
				return myOutFrame;
			}
			else
			{
				// The Rx Off sound has been inserted
				// We can stop the player and kill the Rx context
				
				mVoicePlayer.stopPlaying();

				myOutFrame.frameType = FrameType.NO_FRAME;
				return myOutFrame;
			}
		}


		// Same 100-empty-request limit as the base class, but mLostContext is left unchanged here.
		if (mAudioFrameBuffer.size() == 0) {  
			//                     queue empty  ==>> we stopped receiving frames from the GTW Server
			if( noStreamedFrameNb++ < 100 ){  // Wait for a while before stopping the audio

				myOutFrame.frameType = FrameType.NO_FRAME;
				return myOutFrame;

			}else{ //  Too long duration without any frame received from the server => stop the audio context

				mVoicePlayer.stopPlaying();

				myOutFrame.frameType = FrameType.NO_FRAME;				
				return myOutFrame;
			}

		}else  { // audio frame available	

			noStreamedFrameNb = 0;

			myOutFrame.frame = mAudioFrameBuffer.poll();
			myOutFrame.frameType = (myOutFrame.frame == null)? FrameType.NO_FRAME : FrameType.ENCODED_FRAME;

			return myOutFrame;
		}		
	}

	@Override
	public void onStartPlaying() {
		super.onStartPlaying();
		
		// Every playback start queues the Rx On sound for the first frame request, ahead of any
		// network frame.
		mInsertRxOnSound = true;

		// The buffers are static and shared by all instances. They load once, but any instance's
		// destroy() nulls them, so the next start reloads them.
		if(mRxOnAudioBuffer==null){

			int rxOnFile = R.raw.rx_on_12db;

			try (InputStream ins = VeldaLiaAppContext.getContext().getResources().openRawResource(rxOnFile))
			{
				mRxOnAudioBuffer= new byte[ins.available()];
				ins.read(mRxOnAudioBuffer);	
			}
			catch(Exception e){
				VeldaLiaLog.e("onStartPlaying - Error : Unable to load the RxOn audio sound");
			}
		}

		if(mRxOffAudioBuffer==null){

			int rxOffFile = R.raw.rx_off_12db;

			try (InputStream ins = VeldaLiaAppContext.getContext().getResources().openRawResource(rxOffFile))
			{
				mRxOffAudioBuffer= new byte[ins.available()];
				ins.read(mRxOffAudioBuffer);	
			}
			catch(Exception e){
				VeldaLiaLog.e("onStartPlaying - Error : Unable to load the RxOff audio sound");
			}
		}
	}
	//-----------------------------------------------------------
	// DELEGATE METHODS (IVoicePlayerListener) - End
	//-----------------------------------------------------------
}
