package com.veldalia.utils

/**
 * Unknown values fall back to VELDALIA, so a value with no matching constant never throws.
 */
enum class AppModelEnum(val value: Int) {
    VELDALIA(0),
    ENEDIS(1),
    APPELLES(2),
    AGROCAMPUS(3),
    EAUDAZUR(4),
    SAMSIC(5),
    MINFIN(6),
    SYMETRI(7),
    TROISF(8),
    RTM(9),
    CRAM(10),
    SYSTEM_U(11),
    BB_HOTELS(12),
    HELLFEST(13),
    UNISAT(14),
    ENVIRORISK(15),
    ENGIE(16);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): AppModelEnum {
            values().forEach {
                if (it.value == value)
                    return it
            }
            return VELDALIA
        }
    }
}
