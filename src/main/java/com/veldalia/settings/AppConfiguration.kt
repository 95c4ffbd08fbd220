package com.veldalia.settings

import com.veldalia.settings.appmodel.AppModelBase
import com.veldalia.settings.deviceModel.DeviceModelBase
import com.veldalia.settings.deviceModel.DeviceModelWallPadSupervision
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.utils.DeviceModelEnum

/**
 * What the SDK may do, from the stored device model and app model. refreshAppConfiguration reads
 * them again after they change (activate, session).
 */
object AppConfiguration {

    /** The SDK's version, sent to the gateway; the same as VeldaLiaCore.versionCode. */
    private const val VERSION_CODE = 76

    private var deviceModelEnum = DeviceModelEnum.DEVICE_MODEL_MOBILE
    private var deviceModel = DeviceModelBase()
    private var appModel = AppModelBase()

    @JvmStatic
    fun refreshAppConfiguration() {
        deviceModelEnum = DeviceModelEnum.getFromValue(VeldaLiaSettingsProxy.deviceModel())
        deviceModel = when (deviceModelEnum) {
            DeviceModelEnum.DEVICE_MODEL_WALL_PAD_SUPERVISION -> DeviceModelWallPadSupervision()
            else -> DeviceModelBase()
        }
        appModel = deviceModel.getAppModel(VeldaLiaSettingsProxy.appModel())
    }

    private fun isSDK() = deviceModelEnum == DeviceModelEnum.DEVICE_MODEL_MOBILE_SDK ||
            deviceModelEnum == DeviceModelEnum.DEVICE_MODEL_WEAR_OS_SDK ||
            deviceModelEnum == DeviceModelEnum.DEVICE_MODEL_ANDROID_WATCH_SDK

    private fun isWatch() = deviceModelEnum == DeviceModelEnum.DEVICE_MODEL_WEAR_OS_SDK ||
            deviceModelEnum == DeviceModelEnum.DEVICE_MODEL_ANDROID_WATCH_SDK

    @JvmStatic fun getVersionCode(): Int = VERSION_CODE
    @JvmStatic fun getClientType(): Byte = deviceModel.getClientType
    @JvmStatic fun getClientPlatform(): Byte = deviceModel.getClientPlatform
    @JvmStatic fun getLocManagerDefaultMode(): LocManagerMode = deviceModel.locManagerDefaultMode

    @JvmStatic fun canCheckIfDeviceIsWorn(): Boolean = isWatch()
    @JvmStatic fun canCreateVoiceMemo(): Boolean = true
    /** The main activity hook (VeldaLiaAppContext.startMainActivity) is the full app's; an app that embeds the SDK shows the alert itself. */
    @JvmStatic fun canOpenMainActivityWhenAlertStartsOrStops(): Boolean = !isSDK() && appModel.openMainActivityWhenAlertStartsOrStops
    @JvmStatic fun canSendLogToServer(): Boolean = true
    /** The transmitter screen is the full app's own; an app that embeds the SDK shows the alert itself. */
    @JvmStatic fun canShowAlertTransmitterScreenAutomatically(): Boolean = !isSDK() && appModel.showAlertTransmitterScreenAutomatically
    @JvmStatic fun canShowWrongLocationModeWarning(): Boolean = !isWatch()
    /** An app that embeds the SDK keeps its own crash reporting. */
    @JvmStatic fun canStartCrashlytics(): Boolean = !isSDK()
    @JvmStatic fun canStartScheduledAlert(): Boolean = true
    /** With the SDK the partner given to activate sets the app model, not the server. */
    @JvmStatic fun canUseApplicationModelGotFromServer(): Boolean = !isSDK()
    @JvmStatic fun canUseBackUpSMS(): Boolean = deviceModel.canUseBackUpSMS
    @JvmStatic fun canUseBluetoothManager(): Boolean = true
    @JvmStatic fun canUseCameraInAlert(): Boolean = !isWatch()
    @JvmStatic fun canUseCustomTriggerModes(): Boolean = false
    @JvmStatic fun canUseMotionManager(): Boolean = true
    @JvmStatic fun canUseMultiplePanicButtons(): Boolean = false
    @JvmStatic fun canUsePanicButtonManager(): Boolean = !isWatch()
    @JvmStatic fun canUseTriggerModes(): Boolean = true
    @JvmStatic fun canUserBeObserver(): Boolean = deviceModel.canUserBeObserver
    @JvmStatic fun isLocationPermissionRecommended(): Boolean = deviceModel.isLocationPermissionRecommended
    @JvmStatic fun isPhonePermissionRecommended(): Boolean = deviceModel.isPhonePermissionRecommended
    /** Time slots apply only to the full app; the SDK forces online mode. */
    @JvmStatic fun isOfflineControllerEnabled(): Boolean = !isSDK()

    @JvmStatic val isVibrationEnabled: Boolean
        get() = !deviceModel.useNotificationManagerImportanceNone

    @JvmStatic val isOnOffTriggerMode: TriggerMode
        get() = if (isWatch()) TriggerMode.WATCH_ON_OFF else TriggerMode.ON_OFF

    @JvmStatic val immobilityTriggerMode: TriggerMode
        get() = if (isWatch()) TriggerMode.WATCH_IMMOBILITY else TriggerMode.PHONE_IMMOBILITY

    @JvmStatic fun isModeOnMainActivity(triggerMode: TriggerMode?): Boolean =
        triggerMode == isOnOffTriggerMode || triggerMode == immobilityTriggerMode
}
