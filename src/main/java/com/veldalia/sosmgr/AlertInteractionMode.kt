/*
 * Maps the three alert interaction modes to byte codes 1 to 3. getFromValue returns the matching
 * mode, or FULL for any byte that matches none of them, such as 0.
 */
package com.veldalia.sosmgr

enum class AlertInteractionMode (val value:Byte) {

    FULL (0x1),
    AUDIO_ONLY (0x2),
    MESSAGE_ONLY (0x3);

    companion object {
        @JvmStatic
        fun getFromValue (value:Byte):AlertInteractionMode?{
            for (mode in values()) {
                if (mode.value == value) return mode
            }
            return FULL
        }
    }
}
