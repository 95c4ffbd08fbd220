/*
 * Listens to BLE scan results for beacon frames with a fixed UUID and turns each one into a
 * ParadeEvent. onBLEScanResult reads the identifier, the type and one payload byte from the raw
 * record, then hands the event to onNewParadeEvent. For the shoe stored in settings,
 * onNewParadeEvent updates the battery level, starts a fall alert, records timestamps and notifies
 * listeners. It also counts every event from any identifier: the first event per identifier is
 * logged to the gateway at once, and the totals are flushed by a 35-second timer. A single
 * instance from get() registers for BLE callbacks, and scanning follows the connected-shoe fall
 * trigger mode.
 */
package com.veldalia.sostriggermgr.parade

import android.bluetooth.le.ScanResult

import com.veldalia.base.ManagerBase
import com.veldalia.bluetoothmgr.BluetoothHandler
import com.veldalia.bluetoothmgr.IBluetoothListener
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.messages.miscellaneous.MsgClientLogReq
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.sostriggermgr.SOSTriggerHandler
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.utils.LightweightTimer
import com.veldalia.utils.VeldaLiaLog
import com.veldalia.utils.extensions.hexToString

import java.util.Date

import kotlin.time.Duration.Companion.seconds

class ParadeManager : ManagerBase(), IBluetoothListener
{
    //  PUBLIC ENUMERATION
    //====================

    enum class ParadeBatteryLevel
    {
        UNKNOWN,
        LOW,
        HIGH
    }

    //  COMPANION OBJECT
    //==================

    companion object
    {
        // PRIVATE ATTRIBUTES
        //--------------------
        private var instance: ParadeManager? = null


        // Checked with == against the hexToString output of manufacturer bytes 2 to 17, so it must
        // match that output exactly, as 32 characters for 16 bytes.
        private const val PARADE_I_BEACON_UUID = "DFE942FECFDF483890C507DBCAA8F620"
        // A battery byte equal to this maps to LOW, and any other non-null byte maps to HIGH.
        private const val PARADE_LOW_BATTERY_BYTE_VALUE: Byte = 1
        // 35 seconds gives 35000 ms, passed to LightweightTimer as an Int.
        private val PARADE_TIMER_DELAY = 35.seconds.inWholeMilliseconds.toInt()

        // INTERFACE METHODS
        //-------------------
        @JvmStatic
        fun isInstantiated(): Boolean = instance != null

        @JvmStatic
        fun get(): ParadeManager
        {
            // Creates the instance on the first call, and later calls return the same object.
            if (instance == null) instantiate()
            return instance!!
        }

        // PRIVATE METHODS
        //-----------------
        @JvmStatic
        private fun instantiate()
        {
            if (instance == null)
            {
                VeldaLiaLog.w("Instantiate ParadeManager")
                instance = ParadeManager()
                instance?.init()
                // Runs after init, so the callback is already mapped by the time scanning may
                // start.
                instance?.enableOrDisableMode()
            }
            else VeldaLiaLog.e("ParadeManager.instantiate : instance already existing")
        }
    }

    //  PRIVATE ATTRIBUTE
    //===================

    private val bluetoothHandler = BluetoothHandler()
    private val sosTriggerHandler = SOSTriggerHandler()
    private val gatewayClientHandler = GatewayClientHandler()
    // Keyed by the identifier of every received event, not just the configured shoe; the Int
    // counts events since the entry was created, including the first one.
    private var paradeEvents: MutableMap<String?, Pair<ParadeEvent, Int>> = mutableMapOf()
    // The last fall event accepted for the configured shoe; its fallCount is used to drop repeated
    // fall frames.
    private var lastAlertParadeEvent: ParadeEvent? = null
    // Held only in memory; removeShoe resets it to UNKNOWN.
    private var paradeBatteryLevel = ParadeBatteryLevel.UNKNOWN
    // Incremented before each log message, so the first message carries 1.
    private var logLocalId = 0

    // On expiry, logs each identifier's latest event with its total count and empties the map. For
    // example, three LIFE frames from one shoe in a window give an immediate log with 1, then one
    // with 3.
    private val sendServerLogTimer = LightweightTimer(PARADE_TIMER_DELAY) {

        paradeEvents.forEach {
            sendLogToServer(it.value.first, it.value.second)
        }

        paradeEvents.clear()
    }


    //  PRIVATE METHODS
    //=================

    private fun getLastFourDigitsFromParadeIdentifier(paradeIdentifier: String): String {
        // For example, "0a1b2c" becomes "1B2C"; strings of four or fewer characters are only
        // uppercased.
        return (if (paradeIdentifier.length > 4)
            paradeIdentifier.substring(paradeIdentifier.length - 4)
        else paradeIdentifier).uppercase()
    }

    @Synchronized
    private fun init() {
        // Registering and mapping this object as the callback is what routes scan results into
        // onBLEScanResult.
        bluetoothHandler.registerHandler()
        bluetoothHandler.mapCallbackInterface(this)
    }

    private fun onNewParadeEvent(paradeEvent: ParadeEvent) {
        // Only the configured shoe's events change the battery level, raise alerts, touch
        // timestamps and notify; the counting below still runs for every identifier.
        if (paradeEvent.paradeIdentifier == VeldaLiaSettingsProxy.paradeIdentifier()) {

            when (paradeEvent.type) {

                ParadeEvent.Type.BATTERY -> {

                    val battery = paradeEvent.battery

                    paradeBatteryLevel =
                        when {
                            battery == null  -> ParadeBatteryLevel.UNKNOWN
                            battery.toInt() == PARADE_LOW_BATTERY_BYTE_VALUE.toInt() -> ParadeBatteryLevel.LOW
                            else              -> ParadeBatteryLevel.HIGH
                        }
                }

                ParadeEvent.Type.FALL -> {
                    // Stored before the alert starts, so a later frame with the same fallCount is
                    // filtered out in onBLEScanResult.
                    lastAlertParadeEvent = paradeEvent
                    VeldaLiaSettingsProxy.lastParadeAlertEventDateTime(paradeEvent.dateTime )
                    sosTriggerHandler.startAlert(TriggerMode.CONNECTED_SHOE_FALL)
                }

                else -> {
                }
            }

            // Set for every event from the configured shoe, LIFE included, using the reception
            // time.
            VeldaLiaSettingsProxy.lastParadeEventDateTime( paradeEvent.dateTime )

            notify(ParadeHandler.ParadeHandlerEvent.NEW_EVENT, paradeEvent)
        }

        val paradeEventData = paradeEvents[paradeEvent.paradeIdentifier]
        // A new entry is logged right away and starts the timer; any later event for that
        // identifier only increments the count until the timer flushes it.
        if (paradeEventData == null)
        {
            // store it, then send log to server

            paradeEvents[paradeEvent.paradeIdentifier] = Pair( paradeEvent, 1 )

            sendLogToServer(paradeEvent)

            sendServerLogTimer.start()
        }
        else
        {
            // Keeps the latest event and increments the count, so the flush reports the newest
            // payload.
            val newNumber = paradeEventData.second + 1
            paradeEvents[paradeEvent.paradeIdentifier] = Pair( paradeEvent, newNumber )
        }
    }

    // numberOfEvents defaults to 1 for the immediate log on a new identifier.
    private fun sendLogToServer(paradeEvent: ParadeEvent, numberOfEvents: Int = 1 )
    {
        logLocalId += 1
        val msgClientLogReq = MsgClientLogReq()
        msgClientLogReq.tag1("Parade")
        msgClientLogReq.tag2("New Event")

        // tag3 is set only for LIFE, FALL and BATTERY; the FALL text carries fallCount instead of
        // an event count.
        when (paradeEvent.type) {
            ParadeEvent.Type.LIFE -> {
                val paradeIdentifier = paradeEvent.paradeIdentifier
                val currentParadeIdentifier = VeldaLiaSettingsProxy.paradeIdentifier()

                // Example: "type:Life;deviceId:1B2C;userDeviceId:1B2C;numberOfEventsReceived:3".
                val item = "type:Life;deviceId:$paradeIdentifier;userDeviceId:$currentParadeIdentifier;numberOfEventsReceived:$numberOfEvents"
                msgClientLogReq.tag3(item)
            }

            ParadeEvent.Type.FALL -> {

                val paradeIdentifier = paradeEvent.paradeIdentifier
                val fallCount = paradeEvent.fallCount
                val currentParadeIdentifier = VeldaLiaSettingsProxy.paradeIdentifier()

                val item = "type:Fall;deviceId:$paradeIdentifier;fallCount:$fallCount;userDeviceId:$currentParadeIdentifier"
                msgClientLogReq.tag3(item)
            }

            ParadeEvent.Type.BATTERY -> {
                val paradeIdentifier = paradeEvent.paradeIdentifier
                val battery = paradeEvent.battery
                val currentParadeIdentifier = VeldaLiaSettingsProxy.paradeIdentifier()

                // The battery Byte is printed as its signed numeric value, or null.
                val item = "type:Battery;deviceId:$paradeIdentifier;battery:$battery;userDeviceId:$currentParadeIdentifier;numberOfEventsReceived:$numberOfEvents"
                msgClientLogReq.tag3(item )
            }

            else -> {
            }
        }

        // The incrementing localId gives each log message from this instance a distinct number.
        msgClientLogReq.localId(logLocalId)
        gatewayClientHandler.sendMessage(msgClientLogReq)
    }

    private fun setNewParadeIdentifier(paradeIdentifier: String) {
        // Writes only on a real change, then zeroes both timestamps so the previous shoe's times
        // are not reported; setting the same identifier keeps them.
        if (paradeIdentifier != VeldaLiaSettingsProxy.paradeIdentifier()) {
            VeldaLiaSettingsProxy.paradeIdentifier(paradeIdentifier)
            VeldaLiaSettingsProxy.lastParadeEventDateTime(0L)
            VeldaLiaSettingsProxy.lastParadeAlertEventDateTime(0L)
        }
    }


    // INTERFACE METHODS
    //===================

    val paradeIdentifier: String
        get() = VeldaLiaSettingsProxy.paradeIdentifier()

    val lastParadeEventDateTime: Long
        get() = VeldaLiaSettingsProxy.lastParadeEventDateTime()

    val lastParadeAlertEventDateTime: Long
        get() = VeldaLiaSettingsProxy.lastParadeAlertEventDateTime()

    val paradeBattery: ParadeBatteryLevel
        get() = paradeBatteryLevel

    // Layout read here: manufacturer data of at least 23 bytes, UUID at bytes 2 to 17; in the raw
    // record, identifier at bytes 32 to 41, type at byte 42, fall count at byte 44, battery at
    // byte 49.
    override fun onBLEScanResult( scanResult: ScanResult) {
        scanResult.scanRecord?.let { scanRecord ->
            scanRecord.getManufacturerSpecificData(0x4C)?.let { manufacturerData ->
                if (manufacturerData.size >= 23) {
                    val iBeaconUUID = manufacturerData.copyOfRange(2, 18).hexToString
                    val recordBytes: ByteArray? = scanRecord.bytes
                    if (iBeaconUUID == PARADE_I_BEACON_UUID && recordBytes != null && recordBytes.size >= 43) {
                        // Ten bytes give 20 hex characters, of which only the last four are kept,
                        // uppercased.
                        val paradeIdentifier = getLastFourDigitsFromParadeIdentifier(recordBytes.copyOfRange(32, 42).hexToString)
                        val type = recordBytes.copyOfRange(42, 43).hexToString
                        // Reception time in epoch milliseconds, since the frame parsed here
                        // carries no time.
                        val dateTime = Date().time

                        val paradeEventType = ParadeEvent.Type.fromValue( type )
                        when (paradeEventType )
                        {
                            // Frames with an unrecognised type byte are logged and dropped.
                            null ->  VeldaLiaLog.e("Unknown Parade frame identifier: $type" )

                            ParadeEvent.Type.LIFE -> {
                                // Parade life
                                onNewParadeEvent(
                                    ParadeEvent(
                                        ParadeEvent.Type.LIFE,
                                        paradeIdentifier,
                                        dateTime,
                                        null,
                                        null
                                    )
                                )

                                VeldaLiaLog.d("Parade life Event, identifier: $paradeIdentifier")
                            }

                            ParadeEvent.Type.BATTERY -> {
                                // Parade battery
                                val battery = recordBytes.getOrNull(49) ?: return
                                onNewParadeEvent(
                                    ParadeEvent(
                                        ParadeEvent.Type.BATTERY,
                                        paradeIdentifier,
                                        dateTime,
                                        null,
                                        battery
                                    )
                                )

                                VeldaLiaLog.d("Parade battery Event, identifier: $paradeIdentifier, battery: $battery")
                            }

                            // As with battery, a record without byte 44 makes the method return
                            // without an event.
                            ParadeEvent.Type.FALL -> {
                                // Parade fall
                                val fallCount = recordBytes.getOrNull(44) ?: return

                                val lastAlertParadeEventValue = lastAlertParadeEvent
                                val lastFallCount = lastAlertParadeEventValue?.fallCount

                                // Passes the frame on when no fall alert is stored or the count
                                // differs; a frame with the same count as the last alert never
                                // reaches counting or logging. The identifier is not part of this
                                // comparison.
                                if( lastAlertParadeEventValue == null || lastFallCount == null || fallCount != lastFallCount ) {
                                    // filter the same event
                                    onNewParadeEvent(
                                        ParadeEvent(
                                            ParadeEvent.Type.FALL,
                                            paradeIdentifier,
                                            dateTime,
                                            fallCount,
                                            null
                                        )
                                    )

                                    VeldaLiaLog.d("Parade fall Event, identifier: $paradeIdentifier, fallCount: $fallCount")
                                }

                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    // Call after the trigger mode changes: scanning and the ACTIVATION_STATUS notification follow
    // CONNECTED_SHOE_FALL.
    fun enableOrDisableMode()
    {
        val isEnabled = sosTriggerHandler.isTriggerModeEnabled(TriggerMode.CONNECTED_SHOE_FALL)
        if (isEnabled)
        {
            bluetoothHandler.startBLEScan()
            notify(ParadeHandler.ParadeHandlerEvent.ACTIVATION_STATUS, true)
        }
        else
        {
            bluetoothHandler.stopBLEScan()
            notify(ParadeHandler.ParadeHandlerEvent.ACTIVATION_STATUS, false)
        }
    }

    fun setParadeIdentifier(paradeIdentifier: String): Boolean {

        // 1 to 3 characters are rejected. An empty string clears the shoe. Exactly 4 characters
        // are stored uppercased.
        if (paradeIdentifier.length in 1..3) {
            // Rejected before any settings write.
            return false
        }

        return when( paradeIdentifier.length) {
            // Length 0 clears the identifier, and length 4 is stored directly.
            0, 4 ->
            {
                setNewParadeIdentifier(paradeIdentifier.uppercase())
                true
            }
            else ->
            {
                // Longer identifiers are accepted only with this prefix, ignoring case, and are
                // cut to their last four characters, uppercased; any other value returns false.
                if (paradeIdentifier.startsWith("70B3D59BE000", ignoreCase = true)) {
                    setNewParadeIdentifier(getLastFourDigitsFromParadeIdentifier(paradeIdentifier))
                    true
                }
                else false
            }
        }

    }

    fun removeShoe()
    {
        // Takes the empty-string branch of setParadeIdentifier.
        setParadeIdentifier("")

        lastAlertParadeEvent = null
        paradeBatteryLevel = ParadeBatteryLevel.UNKNOWN

        // Clears the do-not-show-again flag for the shoe fall tutorial.
        VeldaLiaSettingsProxy.setTriggerModesDoNotShowAgainShoeFallTutorial(false)

        // Zeroed again here because setNewParadeIdentifier skips the reset when the identifier was
        // already empty.
        VeldaLiaSettingsProxy.lastParadeEventDateTime(0)
        VeldaLiaSettingsProxy.lastParadeAlertEventDateTime(0)

        // Disables both shoe trigger modes. Scanning changes only when enableOrDisableMode is
        // called.
        sosTriggerHandler.enableMode(TriggerMode.CONNECTED_SHOE_FALL, false)
        sosTriggerHandler.enableMode(TriggerMode.CONNECTED_SHOE_IMMOBILITY, false)
    }

}
