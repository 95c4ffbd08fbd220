package com.veldalia.settings.appmodel

import com.veldalia.core.R

/**
 * This contains default values for the app
 */
open class AppModelBase {

    // You will be redirected to the MainActivity
    // when an alert starts or stops
    open val openMainActivityWhenAlertStartsOrStops = true
    /**
     * All the codes registered are SDK codes
     */
    open val isSDK = false
    /**
     * Will display a dialog before the trigger mode is
     * disabled to confirm that it is what the user wants
     */
    open val showDialogWhenTryingToDisableTriggerMode = false
    /**
     * Defaults used unless a subclass overrides them.
     */
    open val showAlertReceiverQualifyAlertButton = true
    open val displayInteractionModeInAlertHistory = false
    open val showAlertReceiverCallEmitterButton = true
    open val showAlertReceiverMessageEmitterButton = true
    open val userInfoDialogAuthorized = true
    open val displayTriggerModeInAlertHistory = true

    /**
     * String resource IDs, not text. Subclasses swap them for their own wording.
     */
    open val rGPDText = R.string.appmodel_rgpd_base
    open val contactsText = R.string.appmodel_contacts_base
    // Welcome string for first user
    // experience of the app
    open val welcomeText = R.string.appmodel_welcome_base

    open val showAlertTransmitterScreenAutomatically = true
}
