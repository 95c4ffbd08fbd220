/*
 * Immutable sound and vibration settings; as a data class it gets value equality and copy().
 */
package com.veldalia.localdbmgr.dbObjects

import com.veldalia.utils.DeviceUtils

/**
 * Every parameter has a default, so SoundConfig() builds a complete configuration.
 */
data class SoundConfig(
        val soundId: Int = 1,
        val soundVolume: Int = 100,
        val vibrationDuration: Int = DeviceUtils.VIBRATION_DURATION,
        val audioConfigFrequency: Int = 10,
        val eventSoundId: Int = 1,
        val eventSoundVolume: Int = 100,
        val eventVibrationDuration: Int = 500
)
