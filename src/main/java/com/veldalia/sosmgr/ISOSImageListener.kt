package com.veldalia.sosmgr

import com.veldalia.gtwinterface.attrs.AttrImageFrame

/**
 * Receives the camera images of an alert as they arrive.
 */
interface ISOSImageListener {
    fun onNewImageReceived(alertId: Long, imageFrame: AttrImageFrame)
}
