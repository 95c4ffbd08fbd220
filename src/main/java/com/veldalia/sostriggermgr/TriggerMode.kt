package com.veldalia.sostriggermgr

/**
 * Enumeration representing all triggerModes available and their associated value
 */
enum class TriggerMode(val value: Byte, private val triggerModeServerKey: String) {

    //fallback for unknown values
    UNDEFINED(0, ""),

    SOS_BUTTON(1, ""),

    WARNING_TIMEOUT(2, ""),

    //User has pressed a Volume button / Key
    VOLUME_BUTTON(3, ""),

    //a button press has been detected on a wired headset
    WIRED_HEADSET_BUTTON(4, ""),

    //a headset has been detected as off the ear from a wired sensor
    WIRED_HEADSET_EAR_OFF(5, ""),

    //a button press has been detected on BT headset
    BLUETOOTH_HEADSET_MM_BUTTON(6, ""),

    LOCK_SCREEN(7, "SOS_TRIGGERMODE_LOCKSCREEN"),

    ON_OFF(8, "SOS_TRIGGERMODE_ONOFF"),

    //Mode for triple tap on screen
    TRIPLE_TAP(9, ""),

    //BT Panic button
    PANIC_BUTTON_PRESS(10, "SOS_TRIGGERMODE_BTPANICBUTTONPRESS"),
    PANIC_BUTTON_FALL(11, "SOS_TRIGGERMODE_BTPANICBUTTONFALL"),

    //immobility detected
    PHONE_IMMOBILITY(12, "SOS_TRIGGERMODE_IMMOBILITY_PHONE"),
    PANIC_BUTTON_IMMOBILITY(13, "SOS_TRIGGERMODE_IMMOBILITY_PB"),
    PHONE_AND_PANIC_BUTTON_IMMOBILITY(14, "SOS_TRIGGERMODE_IMMOBILITY_PHONE_PB"),

    //verticality change detected
    PHONE_VERTICALITY_LOSS(15, "SOS_TRIGGERMODE_VERTICALITY_PHONE"),

    //lone workers protection device trigger modes
    LONE_WORKERS_PROTECTION_DEVICE_SOS_BUTTON(16, ""),
    LONE_WORKERS_PROTECTION_DEVICE_IMMOBILITY(17, ""),
    LONE_WORKERS_PROTECTION_DEVICE_VERTICALITY_LOSS(18, ""),

    //Scheduled alert trigger
    SCHEDULED(19, "SOS_TRIGGERMODE_SCHEDULED"),

    //Hardware Button detected
    HARDWARE_SOS_BUTTON(20, "SOS_TRIGGERMODE_FUNCTION_KEY_CROSSCALL"),

    //an event has been detected on an external device
    EXTERNAL_DEVICE(21, ""),

    //heart rate connected
    HEART_RATE(22, "SOS_TRIGGERMODE_HEART_RATE"),

    //Widget button press trigger
    WIDGET_SOS_BUTTON(23, ""),

    //User has pressed a watch button
    WATCH_SOS_BUTTON(24, ""),

    //User has used the on/off on the watch
    WATCH_ON_OFF(25, ""),

    //Watch immobility trigger
    WATCH_IMMOBILITY(26, ""),

    LONE_WORKERS_PROTECTION_DEVICE_RIP_CORD(27, ""),

    //Connected shoe
    CONNECTED_SHOE_FALL(28, "SOS_TRIGGERMODE_CONNECTEDSHOE_FALL"),
    CONNECTED_SHOE_IMMOBILITY(29, "SOS_TRIGGERMODE_CONNECTEDSHOE_IMMOBILIY"),

    //SOS button that starts a call
    SOS_BUTTON_CALL(30, "SOS_TRIGGERMODE_SOSBUTTON_CALL"),

    //The same as previous mode but for message
    SOS_BUTTON_MESSAGE(31, "SOS_TRIGGERMODE_SOSBUTTON_MESSAGE"),

    //detection of network loss
    NETWORK_LOSS(32, "SOS_TRIGGERMODE_NETWORK_LOSS"),

    //detection of the resumption of monitoring in the event of an alert
    RESUMPTION(33, "SOS_TRIGGERMODE_RESUMPTION");

    //the trigger mode required a BT connection to be done
    fun isBluetoothMode(): Boolean {
        // This includes the connected shoe modes as well as all the panic button modes.
        return this == PANIC_BUTTON_PRESS || this == PANIC_BUTTON_FALL || this == PHONE_AND_PANIC_BUTTON_IMMOBILITY || this == PANIC_BUTTON_IMMOBILITY || this == CONNECTED_SHOE_FALL || this == CONNECTED_SHOE_IMMOBILITY
    }

    //the trigger mode comes from a panic button
    fun isPanicButtonMode(): Boolean {
        // This is a subset of isBluetoothMode that leaves out the connected shoe modes.
        return this == PANIC_BUTTON_PRESS || this == PANIC_BUTTON_FALL || this == PHONE_AND_PANIC_BUTTON_IMMOBILITY || this == PANIC_BUTTON_IMMOBILITY
    }

    fun isInVeldaLiaApplication(): Boolean {
        return this == PHONE_IMMOBILITY || this == PHONE_VERTICALITY_LOSS || this == LOCK_SCREEN || this == ON_OFF || this == SCHEDULED || this == PANIC_BUTTON_PRESS || this == PANIC_BUTTON_IMMOBILITY || this == PANIC_BUTTON_FALL || this == PHONE_AND_PANIC_BUTTON_IMMOBILITY || this == CONNECTED_SHOE_FALL || this == CONNECTED_SHOE_IMMOBILITY || this == NETWORK_LOSS
    }

    //this trigger mode comes from the connected shoe
    fun isParadeMode(): Boolean {
        return this == CONNECTED_SHOE_FALL || this == CONNECTED_SHOE_IMMOBILITY
    }

    fun isAutomaticMode(): Boolean {
        return this == PANIC_BUTTON_FALL || this == PHONE_IMMOBILITY || this == PANIC_BUTTON_IMMOBILITY || this == PHONE_AND_PANIC_BUTTON_IMMOBILITY || this == PHONE_VERTICALITY_LOSS || this == LONE_WORKERS_PROTECTION_DEVICE_IMMOBILITY || this == LONE_WORKERS_PROTECTION_DEVICE_VERTICALITY_LOSS || this == HEART_RATE || this == WATCH_IMMOBILITY || this == RESUMPTION || this == CONNECTED_SHOE_FALL || this == CONNECTED_SHOE_IMMOBILITY || this == NETWORK_LOSS
    }

    fun disableWhenPowerConnected(): Boolean {
        // Only the phone immobility and phone verticality loss modes answer true here.
        return this == PHONE_IMMOBILITY || this == PHONE_VERTICALITY_LOSS
    }

    fun triggerModeToPreferenceKey(): String? {
        // A blank key is returned as null, so callers can test for null alone.
        return if (triggerModeServerKey.isBlank()) null else triggerModeServerKey
    }

    companion object {
        @JvmStatic
        fun fromValue(value: Byte): TriggerMode {
            for (mode in values()) {
                if (mode.value == value)
                    return mode
            }
            return UNDEFINED
        }

        //convert a server key to its trigger mode
        @JvmStatic
        fun triggerModeStringToTriggerMode(input: String?): TriggerMode? {
            for (mode in values()) {
                // The match is exact and case-sensitive, so the input must equal the declared key
                // character for character.
                if (mode.triggerModeServerKey == input) {
                    return mode
                }
            }
            return null
        }
    }
}
