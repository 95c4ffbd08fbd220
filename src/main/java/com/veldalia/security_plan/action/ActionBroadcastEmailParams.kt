/*
 * Holds the subject, content, sender, reply-to contact and tags of an email broadcast action, and
 * converts them to and from JSON through the shared Moshi instance. Failures in either direction
 * are logged and not rethrown.
 */
package com.veldalia.security_plan.action

import com.squareup.moshi.Json
import com.veldalia.security_plan.Contact
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog

class ActionBroadcastEmailParams(
	@Json(name = "subject")
	var subject: String = "",
	@Json(name = "content")
	var content: String = "",
	@Json(name = "from")
	var from: Contact? = null,
	@Json(name = "replyTo")
	var replyTo: Contact? = null,
	@Json(name = "tags")
	var tags: Any? = null
): AbsActionParams()
{
	fun toJson(): String {
		val json = VeldaLiaJson
		return try {
			json.moshi.adapter(ActionBroadcastEmailParams::class.java).toJson(this)
		} catch(e: Exception) {
			println(e.message)
			VeldaLiaLog.e("Can't convert object to json", e)
			// A failed conversion gives null here, and the elvis below turns it into an empty
			// string, so callers get "" instead of an exception.
			null
		}
			?: ""
	}

	companion object {

		fun fromJson(json: String): ActionBroadcastEmailParams? {
			val jsonUtil = VeldaLiaJson
			VeldaLiaLog.d("Trying to parse json as an object : $json")
			var obj: ActionBroadcastEmailParams? = null
			// Empty input skips parsing and returns null. A parse exception is logged, reported
			// together with the input text, and also leaves null.
			if (json.isNotEmpty()) {
				try {
					obj = jsonUtil.moshi.adapter(ActionBroadcastEmailParams::class.java).fromJson(json)
				} catch (e: Exception) {
					VeldaLiaLog.e("Can't convert json to object", e)
					jsonUtil.sendJsonParsingError(e, json)
				}
			}
			return obj
		}
	}
}
