/*
 * Maps codec bytes to codec constants.
 */
package com.veldalia.gtwinterface.enums

enum class Codec(var value : Byte) {
    UNDEFINED (0),
    TETRA (1),
    OPUS_LOW_DELAY(2),
    OPUS_MEDIUM_DELAY(3),
    OPUS_HIGH_DELAY(4)
    ;
    companion object {
        /**
         * Unmatched bytes return UNDEFINED, the same constant as byte 0.
         */
        @JvmStatic
        fun fromValue(value: Byte): Codec =
            entries.firstOrNull { it.value == value } ?: UNDEFINED
    }

}
