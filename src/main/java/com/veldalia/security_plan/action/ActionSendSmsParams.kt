/*
 * Holds the parameters of a send-SMS action (a sender, a message body and two optional lists of
 * recipients) and maps them to and from JSON through the shared Moshi instance, using the
 * annotated keys. After fromJson, attrContacts and attrGuests turn the lists into gateway
 * attribute objects.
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
 * Defaults on every field let partial JSON build an instance, and the two lists stay null when
 * their keys are missing.
 */
class ActionSendSmsParams(
        @Json(name = "sender") var sender : String = "",
        @Json(name = "content") var content : String = "",
        @Json(name = "to") var recipients : List<Contact>? = null,
        @Json(name = "guests") var guests : List<Guest>? = null
) : AbsActionParams() {
    companion object {
        fun fromJson(json: String): ActionSendSmsParams? {
            VeldaLiaLog.d("Trying to parse json as an object : $json")
            // Empty input returns null before Moshi is called.
            if(json.isEmpty())
                return null
            var sph: ActionSendSmsParams? = null
            try {
                // A parse exception is logged and reported along with the input, and null is
                // returned.
                sph = VeldaLiaJson.moshi.adapter(ActionSendSmsParams::class.java).fromJson(json)
            } catch (e: Exception) {
                VeldaLiaLog.e("Can't convert json to object", e)
                VeldaLiaJson.sendJsonParsingError(e, json)
            }
            return sph
        }
    }

    fun attrContacts(): List<AttrContact> {
        return recipients?.map { contact ->
            contact.toAttrContact()
        } ?: listOf()
    }

    fun attrGuests(): List<AttrGuest> {
        // A null guests list yields an empty list, not null.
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
            res = VeldaLiaJson.moshi.adapter(ActionSendSmsParams::class.java).toJson(this)
        } catch (e: Exception) {
            println(e.message)
            VeldaLiaLog.e("Can't convert object to json", e)
        }
        return res ?: ""
    }
}
