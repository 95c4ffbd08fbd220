package com.veldalia.callmgr

/**
 * Represents the call manager status.
 */
enum class TxStatus
{
    // Reported to listeners via TX_STATUS_CHANGED and returned by CallHandler.getTxStatus.
    OFF,
    PTT_ON,
    AMBIENCE_ON
}
