package com.veldalia.panicbutton.panicbuttonstate

/**
 * The states of the panic-button link, one per PB*State class.
 */
enum class PBState {
    BaseState,
    BluetoothDisabled,
    Disconnected,
    Scanning,
    DeviceNotFound,
    Connecting,
    ConnectionFailed,
    Connected,
    DiscoveringServices,
    InitializingMode,
    Ready,
    Disconnecting,
    DeviceLost;

    fun isScanningState() = this == Scanning
}
