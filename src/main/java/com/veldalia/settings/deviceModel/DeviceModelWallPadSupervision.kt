/*
 * Describes the wall-pad supervision device as a DeviceModelBase subclass. One factory method
 * picks the app model for a given AppModelEnum, and every other member is an overridden read-only
 * property whose getter returns a fixed constant. No state is kept, so each value is the same on
 * every call and in any order of calls. This profile turns on the three notification-manager
 * flags, endless ringing, the lost-connection sound and full-screen alert and crisis views. It
 * turns off phone calls, account and service creation, password change, logout and backup SMS.
 */
package com.veldalia.settings.deviceModel

import com.veldalia.settings.LocManagerMode
import com.veldalia.settings.appmodel.AppModelBase
import com.veldalia.settings.appmodel.AppModelSupervisionAppElles
import com.veldalia.settings.appmodel.AppModelSupervisionRTM
import com.veldalia.utils.AppModelEnum
import com.veldalia.utils.MainActivityEnum

class DeviceModelWallPadSupervision : DeviceModelBase()
{
    /**
     * Creates a new model on each call. APPELLES and RTM get their supervision variants, and any
     * other enum value falls back to a plain AppModelBase instead of failing.
     */
    override fun getAppModel(appModelEnum: AppModelEnum): AppModelBase
    {
        return when (appModelEnum)
        {
            AppModelEnum.APPELLES -> AppModelSupervisionAppElles()
            AppModelEnum.RTM -> AppModelSupervisionRTM()
            else -> AppModelBase()
        }
    }

    /**
     * The literal 2 is a constant that fits in a Byte, so Kotlin accepts it here without a
     * conversion call.
     */
    override val getClientType: Byte
        get() = 2

    /**
     * The three notification-manager flags that follow are all true for this profile.
     */
    override val useNotificationManagerImportanceNone: Boolean
        get() = true

    override val useNotificationManagerSecretVisibility: Boolean
        get() = true

    override val useNotificationManagerPriorityMin: Boolean
        get() = true

    override val infiniteRingingUntilUserManuallyStopsSound: Boolean
        get() = true

    override val canPlayLostConnectionSound: Boolean
        get() = true

    override val isLocationPermissionRecommended: Boolean
        get() = false

    override val isPhonePermissionRecommended: Boolean
        get() = false

    override val canMakePhoneCall: Boolean
        get() = false

    override val canShowAllAlertFragmentOnScreen: Boolean
        get() = true

    override val canShowChangePasswordButton: Boolean
        get() = false

    override val canShowLogoutButton: Boolean
        get() = false

    /**
     * Selects the wall-pad supervision variant of the main screen.
     */
    override val getMainActivityEnum: MainActivityEnum
        get() = MainActivityEnum.MAIN_SCREEN_WALL_PAD_SUPERVISION

    override val canUseBackUpSMS: Boolean
        get() = false

    override val canUserBeObserver: Boolean
        get() = true

    override val showAlertActionButtonsAtTopOfTabs: Boolean
        get() = true

    override val keepRingingWhenAlertIsMonitored: Boolean
        get() = false

    override val canShowWarningReceivedAlertEndedDialog: Boolean
        get() = false

    override val canShowNewEventDialog: Boolean
        get() = false

    override val canStartCrisisReceiverActivityOnFollowUpTab: Boolean
        get() = false

    override val locManagerDefaultMode: LocManagerMode
        get() = LocManagerMode.LEGACY

    override val useActionPlanSoundConfiguration: Boolean
        get() = false

    override val canShowCrisisInformationDialogAtStart: Boolean
        get() = false

    override val isPortraitOrientation: Boolean
        get() = false

    override val canRemoveCrisisFragmentTab: Boolean
        get() = true

    override val canShowAllCrisisFragmentOnScreen: Boolean
        get() = true

    override val canShowMapZoomView: Boolean
        get() = true

    override val canSendKeepAliveLog: Boolean
        get() = true

    override val canShowEventListWhenNotificationClicked: Boolean
        get() = false

    override val canReceiverCall112: Boolean
        get() = false

    override val canCreateAccount: Boolean
        get() = false

    override val canCreateService: Boolean
        get() = false

    override val canLocalizeFromSettings: Boolean
        get() = false

    override val canEnableProtectionTracking: Boolean
        get() = false

    override val canPlayMessengerChannelSDSSound: Boolean
        get() = false
}
