/*
 * Holds a backup SMS mode and phone number read from JSON, and answers whether backup SMS is
 * allowed or required.
 */
package com.veldalia.securityrulemgr

import com.squareup.moshi.JsonClass
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog

@JsonClass(generateAdapter = true)
data class SosBackupSMSConfig(
    private val backupSMSMode: String = "",
    val phoneNumber: String = "",
) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): SosBackupSMSConfig? {
            VeldaLiaLog.d("Trying to parse json as an object : $json")
            // Returns null, not a default object, for empty input or a parse failure; a failure is
            // logged and reported with the raw JSON.
            var config: SosBackupSMSConfig? = null
            if (json.isNotEmpty()) {
                try {
                    config = VeldaLiaJson.moshi.adapter(SosBackupSMSConfig::class.java).fromJson(json)
                } catch (e: Exception) {
                    VeldaLiaLog.e("Can't convert json to object", e)
                    VeldaLiaJson.sendJsonParsingError(e, json)
                }
            }
            return config
        }
    }
    /**
     * Both checks need an exact, case-sensitive match. "mandatory" also counts as allowed; any
     * other mode, including the empty default or "Allowed", makes both checks false.
     */
    fun isAllowed() = isMandatory() || backupSMSMode.compareTo("allowed") == 0
    fun isMandatory() = backupSMSMode.compareTo("mandatory") == 0
}
