package com.veldalia.warymexternlib

/**
 * Interface for the Voice Memo Recorder
 */
interface IVoiceMemoListener {

    /** Notifies the Voice Memo Recorder State has changed*/
    fun voiceMemoStateChanged(state: VoiceMemoState)
}
