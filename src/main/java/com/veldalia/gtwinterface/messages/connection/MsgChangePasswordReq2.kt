/*
 * Carries the current and new password on the connection service. The body is just the two
 * wide-string attributes written back to back with no fixed fields, so length() is the sum of
 * their lengths and the literal 0 adds nothing. dump() masks both values.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaLog

import java.nio.ByteBuffer

class MsgChangePasswordReq2 : AbsMsgReq() {

    // ---------------- Attributes

    private val currentPasswordAttrWString: AttrWString = AttrWString()
    private val newPasswordAttrWString: AttrWString = AttrWString()

    // ---------------- Init Methods

    init {
        messageId   = Id.Message.MSG_CHANGE_PASSWORD_REQ2
        serviceId   = Id.Service.SVC_CONNECTION
    }

    // ---------------- Public Methods

    override fun length(): Int {
        return  currentPasswordAttrWString.length() +
                0 +
                newPasswordAttrWString.length()
    }

    /**
     * The current password must be written before the new one, matching the field order counted in
     * length().
     */
    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        currentPasswordAttrWString.writeBuffer(bufferToWrite)
        newPasswordAttrWString.writeBuffer(bufferToWrite)
    }

    override fun dump() {
        VeldaLiaLog.v("Message MSG_CHANGE_PASSWORD_REQ2")
        VeldaLiaLog.v("- Current Password : XXX")
        VeldaLiaLog.v("- New Password : XXX")
    }

    // ---------------- Getters / Setters

    fun getCurrentPassword(): String = currentPasswordAttrWString.string()

    fun setCurrentPassword(newValue: String) {
        currentPasswordAttrWString.string(newValue)
    }

    fun getNewPassword(): String = newPasswordAttrWString.string()

    fun setNewPassword(newValue: String) {
        newPasswordAttrWString.string(newValue)
    }
}
