package com.veldalia.callmgr

import com.veldalia.gtwinterface.attrs.AttrSOSFrame

/**
 * Feeds an ambience Rx context: the alert's recorded SOS frame with the requested id, or null.
 */
interface IRxContextAmbienceListener {
    fun onSOSAudioFrameRequested(requestedFrameId: Int): AttrSOSFrame?
}
