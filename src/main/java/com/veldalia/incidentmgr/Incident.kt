/*
 * Describes an incident by kind, form and optional rule, event and crisis ids, and converts it to
 * and from JSON with the shared Moshi adapter, logging failures instead of throwing.
 */
package com.veldalia.incidentmgr

import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog

data class Incident(
    val type: Type,
    val incidentForm: IncidentForm,
    val incidentRuleId: Int? = null,
    val alertRuleId: Int = 0,
    val eventId: Long? = null,
    val crisisId: Long = 0L
) {
    enum class Type {
        CLASSIC,
        MEMO_TEXT,
        EVENT,
        CRISIS
    }

    fun toJson(): String {
        // Any serialization error yields an empty string instead of an exception.
        return try {
            VeldaLiaJson.moshi.adapter(Incident::class.java).toJson(this)
        } catch (exception: Exception) {
            println(exception.message)
            VeldaLiaLog.e("Can't convert object to json", exception)
            ""
        }.orEmpty()
    }

    companion object {
        fun fromJson(json: String): Incident? {
            VeldaLiaLog.d("Trying to parse json as an object : $json")
            // Empty input returns null early, so it is neither logged as an error nor reported.
            if (json.isEmpty()) {
                return null
            }
            // Parse errors are logged and reported with the raw json, and null is returned.
            return try {
                VeldaLiaJson.moshi.adapter(Incident::class.java).fromJson(json)
            } catch (exception: Exception) {
                VeldaLiaLog.e("Can't convert json to object", exception)
                VeldaLiaJson.sendJsonParsingError(exception, json)
                null
            }
        }
    }
}
