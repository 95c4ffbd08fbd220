/*
 * Holds an invite action's role, optional message and guest list, and converts them to and from
 * JSON through the shared Moshi instance. Reads of guests are filtered, so attrGuests and every
 * other reader see only user and group guests. The role and message checks let callers validate
 * the action before acting on it.
 */
package com.veldalia.security_plan.action

import com.squareup.moshi.Json
import com.veldalia.gtwinterface.attrs.AttrGuest
import com.veldalia.security_plan.Guest
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog

class ActionInviteGuestsParams(
	@Json(name = "role")
	val role: Int = 0,
	@Json(name = "message")
	var message: String? = null
): AbsActionParams()
{
	// Only user and group guests are exposed
	@Json(name = "guests")
	var guests: List<Guest> = listOf()
	get() {
		// A new list is built on every read. For stored guests [user, other, group], the getter
		// returns [user, group].
		val list = ArrayList<Guest>()
		for (guest in field) {
			if (guest.isUser || guest.isGroup) {
				list.add(guest)
			}
		}
		return list
	}

	fun attrGuests(): List<AttrGuest> = guests.map {
		it.toAttrGuest()
	}

	val hasMessage: Boolean
		get() = message != null

	/**
	 * Only roles 0 and 1 count as valid, so the default 0 passes.
	 */
	val hasValidRole: Boolean
		get() = role == 0 || role == 1

	fun toJson(): String {
		val json = VeldaLiaJson
		return try {
			json.moshi.adapter(ActionInviteGuestsParams::class.java).toJson(this)
		} catch(e: Exception) {
			println(e.message)
			VeldaLiaLog.e("Can't convert object to json", e)
			null
		}
			?: ""
	}

	companion object {
		fun fromJson(json: String): ActionInviteGuestsParams? {
			val jsonUtil = VeldaLiaJson
			VeldaLiaLog.d("Trying to parse json as an object : $json")
			var obj: ActionInviteGuestsParams? = null
			// Empty input, or a parse exception, leaves null. The exception is logged and reported
			// with the JSON text.
			if (json.isNotEmpty()) {
				try {
					obj = jsonUtil.moshi.adapter(ActionInviteGuestsParams::class.java).fromJson(json)
				} catch (e: Exception) {
					VeldaLiaLog.e("Can't convert json to object", e)
					jsonUtil.sendJsonParsingError(e, json)
				}
			}
			return obj
		}
	}
}
