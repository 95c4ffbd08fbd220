/*
 * Holds a user record made of six string attributes: login, mail address, phone number, display
 * name, customer id and customer data. readBuffer and writeBuffer process them in that fixed
 * order, length() sums their encoded sizes, and the accessor functions decode each one to a String
 * on call.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrDBUserV2 : AttrDB() {
    // Properties //

    fun login(): String = mLogin.string()

    fun mailAddr(): String = mMailAddr.string()

    fun phoneNumber(): String = mPhoneNumber.string()

    fun displayName(): String = mDisplayName.string()

    fun customerId(): String = mCustomerId.string()

    fun customerData(): String = mCustomerData.string()

    /**
     * These are declared after the accessors, but Kotlin initialises them when the object is
     * built, so the accessors can be called at any time after construction.
     */
    private val mLogin: AttrWString = AttrWString()
    private val mMailAddr: AttrWString = AttrWString()
    private val mPhoneNumber: AttrWString = AttrWString()
    private val mDisplayName: AttrWString = AttrWString()
    private val mCustomerId: AttrWString = AttrWString()
    private val mCustomerData: AttrWString = AttrWString()

    /**
     * There is no fixed-size field, so the total depends entirely on the six strings' encoded
     * lengths.
     */
    override fun length(): Int {
        var total = 0
        total += mLogin.length()
        total += mMailAddr.length()
        total += mPhoneNumber.length()
        total += mDisplayName.length()
        total += mCustomerId.length()
        total += mCustomerData.length()

        return total
    }

    override fun msgDump() {
        VeldaLiaLog.v("      - DB User Data V2 : ")
        VeldaLiaLog.v("        - Login       : ${mLogin.string()}")
        VeldaLiaLog.v("        - MailAddr    : ${mMailAddr.string()}")
        VeldaLiaLog.v("        - PhoneNumber : ${mPhoneNumber.string()}")
        VeldaLiaLog.v("        - DisplayName : ${mDisplayName.string()}")
        VeldaLiaLog.v("        - CustomerId : ${mCustomerId.string()}")
        VeldaLiaLog.v("        - CustomerData : ${mCustomerData.string()}")
    }

    /**
     * This order defines the layout and must stay in step with writeBuffer and length().
     */
    override fun readBuffer(bufferToRead: ByteBuffer) {
        mLogin.readBuffer(bufferToRead)
        mMailAddr.readBuffer(bufferToRead)
        mPhoneNumber.readBuffer(bufferToRead)
        mDisplayName.readBuffer(bufferToRead)
        mCustomerId.readBuffer(bufferToRead)
        mCustomerData.readBuffer(bufferToRead)
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        mLogin.writeBuffer(bufferToWrite)
        mMailAddr.writeBuffer(bufferToWrite)
        mPhoneNumber.writeBuffer(bufferToWrite)
        mDisplayName.writeBuffer(bufferToWrite)
        mCustomerId.writeBuffer(bufferToWrite)
        mCustomerData.writeBuffer(bufferToWrite)
    }
}
