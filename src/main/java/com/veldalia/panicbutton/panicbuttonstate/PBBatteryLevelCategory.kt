/*
 * Maps a 0..100 battery level to the highest category whose threshold it reaches, so 35 gives
 * MEDIUM and 40 gives HIGH; out-of-range levels give UNKNOWN.
 */
package com.veldalia.panicbutton.panicbuttonstate

enum class PBBatteryLevelCategory(internal val threshold: Int) {
    HIGH(40),
    MEDIUM(30),
    LOW(0),
    UNKNOWN(-1);

    companion object {
        @JvmStatic
        fun getFromBatteryLevel(level: Int): PBBatteryLevelCategory {
            return if (level in 0..100) {
                values().sortedByDescending { it.threshold }.firstOrNull { level >= it.threshold } ?: LOW
            } else {
                UNKNOWN
            }
        }
    }
}
