/*
 * Decodes the connection-service reply to a property update: the user's object id, a result code,
 * the property type and the value the server now holds. Fields start as empty defaults and are set
 * only by readBuffer, so they mean something only after decoding. length() adds up the same
 * layout.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgUpdateUserPropertyResp : AbsMsgResp()
{
    var userId : AttrObjectId =
        AttrObjectId()
    var propertyType : Byte = 0
    var result : Byte = 0
    var newValue : AttrWString =
        AttrWString()

    init
    {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_UPDATE_USER_PROPERTY_RESP
    }

    override fun dump()
    {
        VeldaLiaLog.v("    MsgUpdateUserPropertyResp")
        VeldaLiaLog.v("- User Id        : " + this.userId.objectDbId())
        // Any result byte that is not one of the five constants, for example 3, is logged at error
        // level as Unknown rather than rejected.
        if (this.result == UPDATEPROPERTY_RESULT_SUCCESS) VeldaLiaLog.v("    - Result          : Success")
        else if (this.result == UPDATEPROPERTY_RESULT_UNKNOWNUSER) VeldaLiaLog.v("    - Result          : Rejected - Unknown user")
        else if (this.result == UPDATEPROPERTY_RESULT_UNKNOWNPROPERTY) VeldaLiaLog.v("    - Result          : Rejected - unknown property")
        else if (this.result == UPDATEPROPERTY_RESULT_INVALIDVALUE) VeldaLiaLog.v("    - Result          : Rejected - invalid property value")
        else if (this.result == UPDATEPROPERTY_RESULT_DBERROR) VeldaLiaLog.v("    - Result          : Rejected - Database error")
        else VeldaLiaLog.e("    - Result          : Unknown")
        VeldaLiaLog.v("- Property Type  : " + this.propertyType)
        VeldaLiaLog.v("- New Value      : " + newValue.string())
    }

    override fun length(): Int
    {
        return this.userId.length() +
                1 +
                1 +
                this.newValue.length()
    }

    /**
     * Wire order is user id, then result, then property type, which is not the field declaration
     * order. Swapping the two get() calls would silently exchange those bytes.
     */
    override fun readBuffer(bufferToRead: ByteBuffer)
    {
        this.userId.readBuffer(bufferToRead)
        this.result = bufferToRead.get()
        this.propertyType = bufferToRead.get()
        this.newValue!!.readBuffer(bufferToRead)
    }

    companion object
    {
        // Result codes are compared by exact equality in dump, so a combined value such as 6 is
        // reported as Unknown.
        @JvmStatic val UPDATEPROPERTY_RESULT_SUCCESS : Byte = 0
        @JvmStatic val UPDATEPROPERTY_RESULT_UNKNOWNUSER : Byte = 1
        @JvmStatic val UPDATEPROPERTY_RESULT_UNKNOWNPROPERTY : Byte = 2
        @JvmStatic val UPDATEPROPERTY_RESULT_INVALIDVALUE : Byte = 4
        @JvmStatic val UPDATEPROPERTY_RESULT_DBERROR : Byte = 8
    }
}
