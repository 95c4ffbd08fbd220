/*
 * Holds the sender, content and tags of an SMS broadcast action, and converts them to and from
 * JSON through the shared Moshi instance, logging failures instead of throwing them.
 */
package com.veldalia.security_plan.action

import com.squareup.moshi.Json
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog

class ActionBroadcastSmsParams(
	@Json(name = "sender")
	var sender: String = "",
	@Json(name = "content")
	var content: String = "",
	@Json(name = "tags")
	var tags: Any? = null
): AbsActionParams()
{
	fun toJson(): String {
		val json = VeldaLiaJson
		return try {
			json.moshi.adapter(ActionBroadcastSmsParams::class.java).toJson(this)
		} catch(e: Exception) {
			println(e.message)
			VeldaLiaLog.e("Can't convert object to json", e)
			// Null from a failed conversion becomes an empty string through the elvis operator
			// below.
			null
		}
			?: ""
	}

	companion object {
		fun fromJson(json: String): ActionBroadcastSmsParams? {
			val jsonUtil = VeldaLiaJson
			VeldaLiaLog.d("Trying to parse json as an object : $json")
			var obj: ActionBroadcastSmsParams? = null
			// Returns null for empty input or when parsing throws. The exception is logged and
			// reported along with the JSON text.
			if (json.isNotEmpty()) {
				try {
					obj = jsonUtil.moshi.adapter(ActionBroadcastSmsParams::class.java).fromJson(json)
				} catch (e: Exception) {
					VeldaLiaLog.e("Can't convert json to object", e)
					jsonUtil.sendJsonParsingError(e, json)
				}
			}
			return obj
		}
	}
}
