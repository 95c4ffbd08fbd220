/*
 * Callback interface through which changes of the PTT transmit state are delivered.
 */
package com.veldalia.callmgr.ptt

interface IPttListener {
    fun onPttTxStatusChanged(state: PttState)
}
