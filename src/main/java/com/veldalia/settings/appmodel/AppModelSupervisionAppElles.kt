package com.veldalia.settings.appmodel

/**
 * Supervision profile of the AppElles app: the supervisor monitors alerts, so the transmitter screen
 * is not shown to it.
 */
class AppModelSupervisionAppElles : AppModelBase() {

    override val openMainActivityWhenAlertStartsOrStops = false
    override val showAlertTransmitterScreenAutomatically = false
}
