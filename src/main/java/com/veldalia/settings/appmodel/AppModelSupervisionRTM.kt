package com.veldalia.settings.appmodel

/**
 * Supervision profile of the RTM app: the supervisor monitors alerts, so the transmitter screen
 * is not shown to it.
 */
class AppModelSupervisionRTM : AppModelBase() {

    override val openMainActivityWhenAlertStartsOrStops = false
    override val showAlertTransmitterScreenAutomatically = false
}
