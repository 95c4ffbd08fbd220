/*
 * Passes BeaconManager events to a single IBeaconListener on the thread that created this handler.
 * After registerHandler adds it to the manager, fireEvent packs each event into a Message, and
 * handleMessage later turns the event id back into a listener callback. The scanning and download
 * methods forward requests to the manager. deregisterHandler clears the listener before
 * unregistering.
 */
package com.veldalia.beacon

import android.os.Message
import com.veldalia.base.HandlerBase
import com.veldalia.utils.VeldaLiaLog

class BeaconHandler : HandlerBase() {
    // The callback interface used to notify the callbacks to clients
    private var mCbkInterface: IBeaconListener? = null

    // Different beacon events that can be notified by the BeaconManager
    enum class BeaconEvent {
        NEW_BEACON_DISCOVERED,
        BEACON_INFORMATION_DOWNLOADED,
        DETECTED_BEACON_LIST_CHANGED
    }

    // Map the callback interface with this handler
    fun mapCallbackInterface(cbkInterface: IBeaconListener?) {
        mCbkInterface = cbkInterface
    }

    override fun deregisterHandler() {
        mCbkInterface = null
        BeaconManager.get().unregisterHandler(this)
    }

    fun downloadBeaconInformation(deviceId: String) {
        BeaconManager.get().downloadBeaconInformation(deviceId)
    }

    /**
     * Nothing is queued while no listener is mapped; the payload goes in obj and the two ints in
     * arg1 and arg2.
     */
    override fun fireEvent(eventId: Int, param1: Any?, param2: Int, param3: Int) {
        mCbkInterface?.let {
            val message: Message = obtainMessage(eventId, param2, param3, param1)
            sendMessage(message)
        }
    }

    fun getLastBeacon(): Beacon?  = BeaconManager.get().lastBeacon

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        // The listener is checked again because it may have been cleared between posting and
        // delivery, in which case the message is dropped.
        mCbkInterface?.let {
            val event = msg.what

            // msg.what holds the id given to fireEvent, matched against BeaconEvent ordinals.
            if (event == BeaconEvent.NEW_BEACON_DISCOVERED.ordinal) {
                it.onBeaconDiscovered(msg.obj as Beacon)

            } else if (event == BeaconEvent.BEACON_INFORMATION_DOWNLOADED.ordinal) {
                it.onBeaconInformationDownloaded(msg.obj as Beacon)

            } else if (event == BeaconEvent.DETECTED_BEACON_LIST_CHANGED.ordinal) {
                it.onDetectedBeaconListChanged(msg.obj as List<Beacon>)

            } else {
                VeldaLiaLog.e("handleMessage - The event type is unknown (value : ${msg.what})")
            }
        }
    }

    override fun registerHandler() {
        BeaconManager.get().registerHandler(this)
    }

    fun startScanning(beaconFilterList: ArrayList<Beacon>) {
        BeaconManager.get().startScanning(this, beaconFilterList)
    }

    fun stopScanning() {
        BeaconManager.get().stopScanning(this)
    }
}
