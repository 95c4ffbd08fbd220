/*
 * Decodes the MSG_CHECK_INVITATION_CODE_RESP payload: a one-byte result, a title, a description, a
 * logo string, a four-byte community id and a list of field configurations. readBuffer consumes
 * these in that fixed order, and length() adds up the same parts. The public properties read and
 * write through private attribute holders, so the wire form and the Kotlin view share one store.
 * dump() logs each decoded value.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrFieldConfiguration
import com.veldalia.gtwinterface.attrs.AttrList
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.data.FieldConfiguration
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgCheckInvitationCodeResp : AbsMsgResp() {

    /**
     * Stays UNKNOWN until readBuffer sets it; a wire byte of -1, or any byte outside -1..4, also
     * decodes to UNKNOWN.
     */
    var result: Result = Result.UNKNOWN
    private val _title: AttrWString = AttrWString()
    var title: String
        get() = _title.string()
        set(value) {
            _title.string(value)
        }
    private val _description: AttrWString = AttrWString()
    var description: String
        get() = _description.string()
        set(value) {
            _description.string(value)
        }
    private val _logo: AttrString = AttrString()
    var logo: String
        get() = _logo.string()
        set(value) {
            _logo.string(value)
        }
    var communityId = 0
    private val _fields: AttrList<AttrFieldConfiguration> = AttrList(AttrFieldConfiguration::class.java)
    var fields: List<FieldConfiguration>
        get() = _fields.get().map{ FieldConfiguration.fromAttr(it) }
        set(value) {
            _fields.set(value.map { it.toAttr() })
        }

    init {
        serviceId = Id.Service.SVC_CONNECTION
        messageId = Id.Message.MSG_CHECK_INVITATION_CODE_RESP
    }

    override fun dump() {
        VeldaLiaLog.v("MsgCheckInvitationCodeResp")
        VeldaLiaLog.v("- result: $result")
        VeldaLiaLog.v("- title: $title")
        VeldaLiaLog.v("- description: $description")
        VeldaLiaLog.v("- logo: $logo")
        VeldaLiaLog.v("- communityId: $communityId")
        VeldaLiaLog.v("- fields: ${_fields.msgDump()}")
    }

    /**
     * The fixed part is 5 bytes: 1 for the result byte and 4 for communityId. The rest comes from
     * the variable-size attributes, in the same order readBuffer reads them.
     */
    override fun length(): Int {
        return 1 +
                _title.length() +
                _description.length() +
                _logo.length() +
                4 +
                _fields.length()
    }

    /**
     * Reads strictly in wire order; moving any line shifts every later field onto the wrong bytes.
     */
    override fun readBuffer(bufferToRead: ByteBuffer) {
        result = Result.fromValue(bufferToRead.get())
        _title.readBuffer(bufferToRead)
        _description.readBuffer(bufferToRead)
        _logo.readBuffer(bufferToRead)
        communityId = bufferToRead.int
        _fields.readBuffer(bufferToRead)
    }

    /**
     * Here byte 0 means SUCCESS. fromValue scans values() and returns the first match, so 3 gives
     * INTERNAL_ERROR and 9 gives UNKNOWN.
     */
    enum class Result(val value: Byte) {
        UNKNOWN(-1),
        SUCCESS(0),
        INVALID(1),
        BAD_REQUEST(2),
        INTERNAL_ERROR(3),
        UNSUPPORTED_VERSION(4);

        companion object {
            @JvmStatic
            fun fromValue(value: Byte): Result =
                values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
