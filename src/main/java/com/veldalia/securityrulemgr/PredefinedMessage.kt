/*
 * Describes a preset message with a label, content, a nature byte, possible answers and an
 * optional section, and builds a list of them from a JSON array. Parsing goes through the shared
 * Moshi instance, and sdsNature converts the stored byte to an SdsNature on every read.
 */
package com.veldalia.securityrulemgr

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Types
import com.veldalia.localeventmgr.SdsNature
import com.veldalia.security_plan.Section
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PredefinedMessage(
    val id: Int = 0,
    val label: String = "",
    val content: String = "",
    var nature: Byte = SdsNature.NORMAL.value,
    val answers: List<Answer> = emptyList(),
    val section: Section? = null,
) : Serializable {
    companion object {
        @JvmStatic
        fun messagesFromJson(json: String): List<PredefinedMessage> {
            VeldaLiaLog.d("Trying to parse json as a list of objects : $json")
            var list: List<PredefinedMessage>? = null
            // Empty input skips parsing. Both empty input and a parse failure end in an empty list
            // rather than null; a failure is also logged and reported along with the raw JSON.
            if (json.isNotEmpty()) {
                try {
                    // The parameterized List type is needed because List::class alone loses the
                    // element type to erasure.
                    val type = Types.newParameterizedType(List::class.java, PredefinedMessage::class.java)
                    list = VeldaLiaJson.moshi.adapter<List<PredefinedMessage>>(type).fromJson(json)
                } catch (e: Exception) {
                    VeldaLiaLog.e("Can't convert json to list of object", e)
                    VeldaLiaJson.sendJsonParsingError(e, json)
                }
            }
            // A JSON literal null also makes the adapter return null, which becomes an empty list
            // here.
            return list ?: emptyList()
        }
    }

    val sdsNature: SdsNature
        get() = SdsNature.fromValue(nature)
}
