/*
 * Answers device questions from Build fields and system services, and drives the vibrator.
 * Manufacturer and model strings decide SOS-button, TV, wall-pad and Windows 11 detection, and
 * battery level comes from BatteryManager. Both vibrate methods do nothing while
 * AppConfiguration.isVibrationEnabled is false. A repeating pattern keeps running until
 * cancelVibration is called.
 */
package com.veldalia.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.media.AudioAttributes
import android.os.BatteryManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.veldalia.settings.AppConfiguration

object DeviceUtils {

    private const val MANUFACTURER_SOYES = "SOYES"
    private const val MANUFACTURER_SAMSUNG = "samsung"
    private const val MANUFACTURER_ISAFE = "isafe"
    private const val MANUFACTURER_CROSSCALL = "CrossCall"
    private const val MANUFACTURER_AMLOGIC = "Amlogic"
    private const val MANUFACTURER_WALLPAD = "ZDMID"
    private const val MODEL_WALLPAD = "APPC"
    private const val MANUFACTURER_WINDOWS11 = "Microsoft Corporation"
    private const val MODEL_WINDOWS11 = "Subsystem for Android(TM)"

    /**
     * Each entry is compared case-insensitively with Build.MANUFACTURER in hasHardwareSosButton.
     */
    private val hardwareSosButtonDevices = listOf(
        MANUFACTURER_CROSSCALL,
        MANUFACTURER_ISAFE,
        MANUFACTURER_SOYES,
        MANUFACTURER_SAMSUNG
    )

    /**
     * Remaining capacity as a percentage, read again on every access.
     */
    @JvmStatic
    val batteryLevel: Int
        get() = (VeldaLiaAppContext.getContext()
            ?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    /**
     * Passed as the repeat index of a waveform, so the pattern loops from its first element with
     * no end.
     */
    private const val START = 0
    private const val SLEEP = 1000L
    private const val DELAY = 0L

    @JvmStatic
    val VIBRATION_DURATION = 1000

    const val DEFAULT_VIBRATION_DURATION = 500

    @JvmStatic
    fun vibrate(vibrationDuration: Int) {
        if (AppConfiguration.isVibrationEnabled) {
            // Safe cast: with no context or no vibrator service the value is null, and the let
            // block below is skipped.
            val vibrator =
                VeldaLiaAppContext.getContext()?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            vibrator?.let { v ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(
                        VibrationEffect.createOneShot(
                            vibrationDuration.toLong(),
                            VibrationEffect.DEFAULT_AMPLITUDE
                        ),
                        audioAttributes
                    )
                } else {
                    v.vibrate(vibrationDuration.toLong(), audioAttributes)
                }
            }
        }
    }

    /**
     * The default pattern has no initial delay, then 500 ms on and 1000 ms off, and it repeats
     * because of START.
     */
    fun vibrateWithPattern(vibrationPattern: LongArray = longArrayOf(0, 500, 1000)) {
        if (AppConfiguration.isVibrationEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VeldaLiaAppContext.getVibratorManager()
                    .vibrate(VibrationEffect.createWaveform(vibrationPattern, START))
            } else {
                VeldaLiaAppContext.getVibratorManager().vibrate(vibrationPattern, START)
            }
        }
    }

    /**
     * Not gated by the vibration setting.
     */
    fun cancelVibration() {
        VeldaLiaAppContext.getVibratorManager().cancel()
    }

    fun hasHardwareSosButton(): Boolean {
        // Below API 24 the answer is false whatever the manufacturer.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            hardwareSosButtonDevices.forEach {
                if (Build.MANUFACTURER.equals(it, true))
                    return true
            }
            false
        } else
            false
    }

    private val isAmlogic get() = Build.MANUFACTURER == MANUFACTURER_AMLOGIC

    /**
     * An Amlogic manufacturer counts as a TV without checking the UI mode; otherwise the current
     * mode type must be television.
     */
    fun isAndroidTv(context: Context): Boolean {
        if (isAmlogic) return true
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     * These are case-sensitive substring checks, and both the manufacturer and the model must
     * match.
     */
    val isWallPad: Boolean get() = Build.MANUFACTURER.contains(MANUFACTURER_WALLPAD) && Build.MODEL.contains(MODEL_WALLPAD)

    val isWindows11: Boolean get() = Build.MANUFACTURER.contains(MANUFACTURER_WINDOWS11) && Build.MODEL.contains(MODEL_WINDOWS11)
}
