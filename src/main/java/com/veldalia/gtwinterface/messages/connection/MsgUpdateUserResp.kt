/*
 * Decodes the connection-service reply to a full user update: a one-byte result followed by the
 * stored display name, phone number and mail address. readBuffer fills the raw result byte and
 * three public AttrWString holders, which the String properties expose. Result.fromValue turns the
 * byte into an enum for callers. length() covers the same layout of one byte plus the three
 * encoded strings.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgUpdateUserResp : AbsMsgResp()
{
    /**
     * These codes differ from the single-property response, where success is 0; here success is 1
     * and 0 is UNDEFINED.
     */
    enum class Result(val value: Byte)
    {
        UNDEFINED(0),
        SUCCESS(1),

        @Suppress("unused")
        UNKNOWN_USER(2),
        BAD_REQUEST(3),
        DB_ERROR(4);

        companion object
        {
            @JvmStatic
            fun fromValue(value: Byte): Result
            {
                // Linear scan over all constants. An unmatched byte such as 9 falls through to
                // UNDEFINED instead of throwing, and 0 lands there too.
                for (result in Result.values())
                {
                    if (result.value == value)
                    {
                        return result
                    }
                }

                return UNDEFINED
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    var result : Byte = 0
    @Suppress("MemberVisibilityCanBePrivate")
    var displayNameAttrWString: AttrWString = AttrWString()
    @Suppress("MemberVisibilityCanBePrivate")
    var phoneNumberAttrWString: AttrWString = AttrWString()
    @Suppress("MemberVisibilityCanBePrivate")
    var mailAddressAttrWString: AttrWString = AttrWString()

    init
    {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_UPDATE_USER_RESP
    }

    var displayName : String
        get() {
            return displayNameAttrWString.string()
        }
        set(value) {
            displayNameAttrWString.string(value)
        }
    var phoneNumber : String
        get() {
            return phoneNumberAttrWString.string()
        }
        set(value) {
            phoneNumberAttrWString.string(value)
        }
    var mailAddress : String
        get() {
            return mailAddressAttrWString.string()
        }
        set(value) {
            mailAddressAttrWString.string(value)
        }

    override fun dump()
    {
        VeldaLiaLog.v("MsgUpdateUserResp")
        // Logs the raw numeric code, not the enum name.
        VeldaLiaLog.v("- Result: $result")
        VeldaLiaLog.v("- DisplayName: $displayName")
        VeldaLiaLog.v("- Phone number: $phoneNumber")
        VeldaLiaLog.v("- Mail address: $mailAddress")
    }

    override fun length(): Int
    {
        return 1 +
                displayNameAttrWString.length() +
                phoneNumberAttrWString.length() +
                mailAddressAttrWString.length()
    }

    override fun readBuffer(bufferToRead: ByteBuffer)
    {

        // The result byte must be read first, then the strings in the same order the matching
        // request writes them.
        result = bufferToRead.get()
        displayNameAttrWString.readBuffer(bufferToRead)
        phoneNumberAttrWString.readBuffer(bufferToRead)
        mailAddressAttrWString.readBuffer(bufferToRead)
    }

}
