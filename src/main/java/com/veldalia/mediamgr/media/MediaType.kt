/*
 * Maps type strings to media kinds.
 */
package com.veldalia.mediamgr.media

enum class MediaType(val value: String) {
    ALERT_BIN_FILE_2("veldalia/alert_bin_2"),
    CRISIS_BIN_FILE_2("veldalia/crisis_bin_2"),
    VOICE_MEMO_BIN_FILE("veldalia/voice_memo_bin_1"),
    SURVEY_BIN_FILE("veldalia/survey_bin_1"),
    JPEG_IMAGE("image/jpeg"),
    PDF("application/pdf"),
    UNKNOWN("");

    companion object {
        fun fromString(value: String): MediaType {
            // This is an exact, case-sensitive linear match. Both "" and any unlisted string give
            // UNKNOWN.
            return MediaType.values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
