/*
 * Builds the connection-service request that changes one property of a user. It encodes a user id,
 * a property-type code and the new text value into a ByteBuffer. length() must agree with what
 * writeBuffer writes so the buffer can be sized beforehand.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgUpdateUserPropertyReq : AbsMsgReq()
{
    var userId = 0
    var propertyType : Byte = 0
    var newValue : AttrWString =
            AttrWString()

    init
    {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_UPDATE_USER_PROPERTY_REQ
    }

    override fun dump()
    {
        VeldaLiaLog.v("    MsgUpdateUserPropertyReq")
        VeldaLiaLog.v("- User Id        : $userId")
        VeldaLiaLog.v("- Property Type  : $propertyType")
        VeldaLiaLog.v("- New Value      : ${newValue.string()}")
    }

    /**
     * Four bytes for the Int user id, plus one for the type byte, then whatever AttrWString
     * reports for its own encoding.
     */
    override fun length(): Int
    {
        return 4 +
                1 +
                newValue.length()
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer)
    {
        // The field order written here is the wire layout; the sum in length() assumes the same
        // three parts.
        bufferToWrite.putInt(this.userId)
        bufferToWrite.put(this.propertyType)
        this.newValue!!.writeBuffer(bufferToWrite)
    }

    companion object
    {
        @JvmStatic val USER_PROPERTY_TYPE_DISPLAYNAME : Byte = 0
        @JvmStatic val USER_PROPERTY_TYPE_PHONENUMBER : Byte = 1
        @JvmStatic val USER_PROPERTY_TYPE_MAILADDRESS : Byte = 2
        @JvmStatic val USER_PROPERTY_TYPE_CUSTOMERDATA : Byte = 4
    }

}
