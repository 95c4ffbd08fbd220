/*
 * Gives the default of every device-model switch as an open property with a fixed value, and
 * getAppModel chooses the app-model profile. Subclasses override single properties, so callers
 * that hold a DeviceModelBase reference get the subclass value. AppConfiguration reads these
 * properties from it: client type and platform, location mode, backup SMS, observer and permission
 * flags, and notification importance.
 */
package com.veldalia.settings.deviceModel

import com.veldalia.settings.LocManagerMode
import com.veldalia.settings.appmodel.AppModelAgrocampus
import com.veldalia.settings.appmodel.AppModelBase
import com.veldalia.utils.AppModelEnum
import com.veldalia.utils.MainActivityEnum

/**
 * Profile of a phone: what the SDK may do on this kind of device. Other device models override
 * what differs.
 */
open class DeviceModelBase {

    /**
     * Only AGROCAMPUS gets its own profile here. Every other enum value falls back to AppModelBase
     * unless a subclass overrides this method.
     */
    open fun getAppModel(appModelEnum: AppModelEnum): AppModelBase {
        return when (appModelEnum) {
            AppModelEnum.AGROCAMPUS -> AppModelAgrocampus()
            else -> AppModelBase()
        }
    }

    /**
     * The client type and platform bytes both default to 1, and AppConfiguration passes them on
     * unchanged.
     */
    open val getClientType: Byte
        get() = 1

    open val getClientPlatform: Byte
        get() = 1

    /**
     * AppConfiguration decides watch behaviour from the device-model enum, not from this property.
     */
    open val isWatch: Boolean
        get() = false

    /**
     * AppConfiguration.isVibrationEnabled is the negation of this flag, so the default of false
     * leaves vibration on.
     */
    open val useNotificationManagerImportanceNone: Boolean
        get() = false

    open val useNotificationManagerSecretVisibility: Boolean
        get() = false

    open val useNotificationManagerPriorityMin: Boolean
        get() = false

    open val infiniteRingingUntilUserManuallyStopsSound: Boolean
        get() = false

    open val canPlayLostConnectionSound: Boolean
        get() = false

    open val isLocationPermissionRecommended: Boolean
        get() = true

    open val isPhonePermissionRecommended: Boolean
        get() = true

    open val canMakePhoneCall: Boolean
        get() = true

    open val canShowAllAlertFragmentOnScreen: Boolean
        get() = false

    open val canShowChangePasswordButton: Boolean
        get() = true

    open val canShowLogoutButton: Boolean
        get() = true

    open val getMainActivityEnum: MainActivityEnum
        get() = MainActivityEnum.MAIN_SCREEN

    open val canUseBackUpSMS: Boolean
        get() = true

    open val canUserBeObserver: Boolean
        get() = false

    open val showAlertActionButtonsAtTopOfTabs: Boolean
        get() = false

    open val keepRingingWhenAlertIsMonitored: Boolean
        get() = true

    open val canShowWarningReceivedAlertEndedDialog: Boolean
        get() = true

    open val canShowNewEventDialog: Boolean
        get() = true

    open val canStartCrisisReceiverActivityOnFollowUpTab: Boolean
        get() = true

    /**
     * This is what AppConfiguration.getLocManagerDefaultMode returns. The default is the fused
     * provider.
     */
    open val locManagerDefaultMode: LocManagerMode
        get() = LocManagerMode.PLAY_SERVICES

    open val useActionPlanSoundConfiguration: Boolean
        get() = true

    open val canShowCrisisInformationDialogAtStart: Boolean
        get() = true

    open val isPortraitOrientation: Boolean
        get() = true

    open val canRemoveCrisisFragmentTab: Boolean
        get() = false

    open val canShowAllCrisisFragmentOnScreen: Boolean
        get() = false

    open val canShowMapZoomView: Boolean
        get() = false

    open val canSendKeepAliveLog: Boolean
        get() = false

    open val canShowEventListWhenNotificationClicked: Boolean
        get() = true

    open val canReceiverCall112: Boolean
        get() = true

    open val canCreateAccount: Boolean
        get() = true

    open val canCreateService: Boolean
        get() = true

    open val canLocalizeFromSettings: Boolean
        get() = true

    open val canEnableProtectionTracking: Boolean
        get() = true

    open val canPlayMessengerChannelSDSSound: Boolean
        get() = true
}
