/*
 * Holds the contacts and guests that an alert report goes to, and converts them into gateway
 * attribute types or to and from JSON. Both lists may be null, and the attr converters turn null
 * into an empty list. JSON failures are logged and give an empty string or null.
 */
package com.veldalia.security_plan.action

import com.squareup.moshi.Json
import com.veldalia.gtwinterface.attrs.AttrContact
import com.veldalia.gtwinterface.attrs.AttrGuest
import com.veldalia.security_plan.Contact
import com.veldalia.security_plan.Guest
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog

class ActionReportAlertParams(
	@Json(name = "to")
	var recipients: List<Contact>? = null,
	@Json(name = "guests")
	var guests: List<Guest>? = null
): AbsActionParams()
{
	/**
	 * Recipients come from the JSON key "to". A null list maps to an empty list, not to null.
	 */
	fun attrContacts(): List<AttrContact> = recipients?.map {
		it.toAttrContact()
	} ?: listOf()

	fun attrGuests(): List<AttrGuest> = guests?.map {
		it.toAttrGuest()
	} ?: listOf()

	fun toJson(): String {
		val json = VeldaLiaJson
		return try {
			json.moshi.adapter(ActionReportAlertParams::class.java).toJson(this)
		} catch(e: Exception) {
			println(e.message)
			VeldaLiaLog.e("Can't convert object to json", e)
			// This null is replaced by an empty string below.
			null
		}
			?: ""
	}

	companion object {
		fun fromJson(json: String): ActionReportAlertParams? {
			val jsonUtil = VeldaLiaJson
			VeldaLiaLog.d("Trying to parse json as an object : $json")
			var obj: ActionReportAlertParams? = null
			// Returns null for empty input. On a parse exception it logs the error, reports the
			// JSON text and still returns null.
			if (json.isNotEmpty()) {
				try {
					obj = jsonUtil.moshi.adapter(ActionReportAlertParams::class.java).fromJson(json)
				} catch (e: Exception) {
					VeldaLiaLog.e("Can't convert json to object", e)
					jsonUtil.sendJsonParsingError(e, json)
				}
			}
			return obj
		}
	}
}
