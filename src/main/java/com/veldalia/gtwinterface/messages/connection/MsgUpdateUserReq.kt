/*
 * Builds the connection-service request that replaces a user's display name, phone number and mail
 * address in one message. The String properties read and write through private AttrWString
 * holders. writeBuffer emits the three holders in a fixed order, and length() sums their sizes.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgUpdateUserReq : AbsMsgReq() {

    private var displayNameAttrWString : AttrWString = AttrWString()
    private var phoneNumberAttrWString : AttrWString = AttrWString()
    private var mailAddressAttrWString : AttrWString = AttrWString()

    init {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_UPDATE_USER_REQ
    }

    /**
     * Setting a property only stores the text in its holder; nothing is encoded until writeBuffer
     * runs.
     */
    var displayName : String
        get(){
            return displayNameAttrWString.string()
        }
        set(value){
            displayNameAttrWString.string(value)
        }

    var mailAddress : String
        get(){
            return mailAddressAttrWString.string()
        }
        set(value){
            mailAddressAttrWString.string(value)
        }

    var phoneNumber : String
        get(){
            return phoneNumberAttrWString.string()
        }
        set(value){
            phoneNumberAttrWString.string(value)
        }


    override fun dump()
    {
        VeldaLiaLog.v("MsgUpdateUserReq")

        // These lines interpolate the holders themselves, so the log shows whatever AttrWString's
        // toString gives rather than the plain strings.
        VeldaLiaLog.v("- Display name: $displayNameAttrWString")
        VeldaLiaLog.v("- Phone number: $phoneNumberAttrWString")
        VeldaLiaLog.v("- Mail address: $mailAddressAttrWString")
    }

    override fun length(): Int
    {
        return displayNameAttrWString.length() +
                phoneNumberAttrWString.length() +
                mailAddressAttrWString.length()
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer)
    {

        // Wire order is display name, phone number, mail address. The properties above are
        // declared in a different order, so follow this method when changing the layout.
        displayNameAttrWString.writeBuffer(bufferToWrite)
        phoneNumberAttrWString.writeBuffer(bufferToWrite)
        mailAddressAttrWString.writeBuffer(bufferToWrite)
    }

}
