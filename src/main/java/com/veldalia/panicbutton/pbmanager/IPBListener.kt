/*
 * Callback interface for a panic button's new PBState, identified by its device address.
 */
package com.veldalia.panicbutton.pbmanager

import com.veldalia.panicbutton.panicbuttonstate.PBState

interface IPBListener {

    fun onPBStatusChanged(deviceAddress: String, state: PBState)

}
