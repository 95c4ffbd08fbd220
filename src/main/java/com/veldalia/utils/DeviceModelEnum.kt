/*
 * Maps integer device-model codes to constants; getFromValue scans the constants in order and
 * falls back to DEVICE_MODEL_MOBILE, so code 3, which no constant uses, also yields it.
 */
package com.veldalia.utils

enum class DeviceModelEnum(val value: Int) {
    DEVICE_MODEL_MOBILE(0),
    DEVICE_MODEL_MOBILE_SDK(1),
    DEVICE_MODEL_SUPERVISION(2),
    DEVICE_MODEL_WEAR_OS_SDK(4),
    DEVICE_MODEL_ANDROID_WATCH_SDK(5),
    DEVICE_MODEL_WALL_PAD_SUPERVISION(6),
    DEVICE_MODEL_WINDOWS11(7);

    companion object {
        @JvmStatic
        fun getFromValue(value: Int): DeviceModelEnum {
            values().forEach {
                if (it.value == value)
                    return it
            }
            return DEVICE_MODEL_MOBILE
        }
    }
}
