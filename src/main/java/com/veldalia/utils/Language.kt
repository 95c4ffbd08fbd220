package com.veldalia.utils

/**
 * Language of the texts the gateway sends (mails, objects): its ISO code, and its byte on the wire.
 */
enum class Language(val code: String, val byte: Byte) {
    LANGUAGE_UNKNOWN("", 0),
    LANGUAGE_FR("fr", 1),
    LANGUAGE_EN("en", 2)
}
