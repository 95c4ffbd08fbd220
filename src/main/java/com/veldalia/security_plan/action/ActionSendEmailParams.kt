/*
 * Holds the parameters of a send-email action (a subject, a body and two optional lists of
 * recipients) and maps them to and from JSON through the shared Moshi instance, using the keys in
 * the annotations. Callers parse with fromJson, then use attrContacts and attrGuests to turn the
 * lists into gateway attribute objects.
 */
package com.veldalia.security_plan.action

import com.veldalia.gtwinterface.attrs.AttrContact
import com.veldalia.gtwinterface.attrs.AttrGuest
import com.veldalia.security_plan.Contact
import com.veldalia.security_plan.Guest
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog
import com.squareup.moshi.Json

/**
 * Every field has a default, so JSON that omits a key still builds an instance, and "to" or
 * "guests" stay null when absent.
 */
class ActionSendEmailParams(
        @Json(name = "subject") var subject : String = "",
        @Json(name = "content") var content : String = "",
        @Json(name = "to") var recipients : List<Contact>? = null,
        @Json(name = "guests") var guests : List<Guest>? = null
) : AbsActionParams() {
    companion object {
        fun fromJson(json: String): ActionSendEmailParams? {
            VeldaLiaLog.d("Trying to parse json as an object : $json")
            // Empty input returns null without calling Moshi, though the input is still logged
            // first.
            if(json.isEmpty())
                return null
            var sph: ActionSendEmailParams? = null
            try {
                // If this throws, the error is logged and reported with the raw json, and sph
                // stays null.
                sph = VeldaLiaJson.moshi.adapter(ActionSendEmailParams::class.java).fromJson(json)
            } catch (e: Exception) {
                VeldaLiaLog.e("Can't convert json to object", e)
                VeldaLiaJson.sendJsonParsingError(e, json)
            }
            return sph
        }
    }

    fun attrContacts(): List<AttrContact> {
        // A null list gives an empty result; otherwise there is one AttrContact per Contact, in
        // the same order.
        return recipients?.map { contact ->
            contact.toAttrContact()
        } ?: listOf()
    }

    fun attrGuests(): List<AttrGuest> {
        return guests?.map { guest ->
            guest.toAttrGuest()
        } ?: listOf()
    }

    /**
     * @return these params as json, or an empty string on failure
     */
    fun toJson(): String {
        var res: String? = null
        try {
            res = VeldaLiaJson.moshi.adapter(ActionSendEmailParams::class.java).toJson(this)
        } catch (e: Exception) {
            println(e.message)
            VeldaLiaLog.e("Can't convert object to json", e)
        }
        return res ?: ""
    }
}
