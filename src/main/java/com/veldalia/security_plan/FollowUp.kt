/*
 * Parses a JSON array of follow-up fields into a FollowUp using the shared Moshi instance.
 * Malformed input is logged and reported rather than thrown, so the result is a FollowUp whose
 * field list is null.
 */
package com.veldalia.security_plan

import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog

import java.lang.reflect.ParameterizedType

import com.squareup.moshi.Types

data class FollowUp(val fields: List<FollowUpField>? = null) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): FollowUp {
            VeldaLiaLog.d("Trying to parse json as a list of objects : $json")
            var list: List<FollowUpField>? = null
            // An empty string skips parsing, so the result also carries a null list.
            if (json.isNotEmpty()) {
                try {
                    val type: ParameterizedType = Types.newParameterizedType(List::class.java, FollowUpField::class.java)
                    list = VeldaLiaJson.moshi.adapter<List<FollowUpField>>(type).fromJson(json)
                } catch (e: Exception) {
                    VeldaLiaLog.e("Can't convert json to list of object", e)
                    VeldaLiaJson.sendJsonParsingError(e, json)
                }
            }
            return FollowUp(list)
        }
    }
}
