package com.veldalia.warymexternlib

/**
 * Interface for receiving information about a Transmitting Alert.
 */
interface ISDKAlertInTransmissionListener {
    fun alertResponderListChanged(listResponder: List<AlertResponder>)
    fun onVeldaLiaMessageStatusChanged(message: VeldaLiaMessage)
    fun veldaLiaMessageReceived(message: VeldaLiaMessage)
    /**
     * Passes only the qualification id, matching AlertQualification.id, without its label.
     */
    fun alertQualificationChanged(qualificationId: Byte)
}
