package com.veldalia.gtwinterface.messages

/**
 * Labels of a community member's status byte, for message dumps.
 */
object ComCompStatus {
    @JvmStatic
    fun getCOMCOMP_STATUSLabel(status: Byte): String = "status $status"
}
