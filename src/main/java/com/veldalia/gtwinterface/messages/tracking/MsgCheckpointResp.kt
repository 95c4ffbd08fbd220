/*
 * Decodes the server's answer to a checkpoint request: a result byte, a wide-string title and
 * description, a 4-byte community id, and a configuration string holding JSON. readBuffer must
 * consume the fields in exactly this order, and length counts the same pieces. The configuration
 * is kept as raw text; the getter parses it with the shared Moshi instance on every access, and
 * setConfiguration does the reverse.
 */
package com.veldalia.gtwinterface.messages.tracking

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.data.CheckpointConfiguration
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgCheckpointResp : AbsMsgResp() {

    var result: Result = Result.UNKNOWN
    private val _title = AttrWString()
    private val _description = AttrWString()
    var communityId: Int = 0
    /**
     * Holds the JSON text, not a parsed object; an empty value stands for no configuration.
     */
    private val _configuration = AttrString()

    init {
        serviceId = Id.Service.SVC_TRACKING
        messageId = Id.Message.MSG_CHECKPOINT_RESP
    }

    override fun dump() {
        VeldaLiaLog.v("MsgCheckpointResp")
        VeldaLiaLog.v("- result: $result")
        VeldaLiaLog.v("- title: $title")
        VeldaLiaLog.v("- description: $description")
        VeldaLiaLog.v("- communityId: $communityId")
        VeldaLiaLog.v("- configuration: $configuration")
    }

    override fun length(): Int {
        var result = 0
        result += 1 // result
        result += _title.length()
        result += _description.length()
        result += 4 // Community id
        result += _configuration.length()
        return result
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        result = Result.fromValue(bufferToRead.get())
        _title.readBuffer(bufferToRead)
        _description.readBuffer(bufferToRead)
        communityId = bufferToRead.int
        _configuration.readBuffer(bufferToRead)
    }

    var description: String
        get() = _description.string()
        set(value) { _description.string(value) }

    var title: String
        get() = _title.string()
        set(value) { _title.string(value) }

    /** Warning : get configuration create new Objects  */
    val configuration: CheckpointConfiguration?
        get() {
            val json = _configuration.string()
            VeldaLiaLog.d("Trying to parse json as an object : $json")
            // No parse is attempted when no text was received, so a missing configuration comes
            // back as null rather than as an error report.
            if (json.isNullOrEmpty()) return null
            return try {
                VeldaLiaJson.moshi.adapter(CheckpointConfiguration::class.java).fromJson(json)
            } catch (e: Exception) {
                // Malformed JSON is logged and reported through sendJsonParsingError, and the
                // getter then returns null, so callers cannot tell bad JSON from missing JSON.
                VeldaLiaLog.e("Can't convert json to object", e)
                VeldaLiaJson.sendJsonParsingError(e, json)
                null
            }
        }

    fun setConfiguration(value: CheckpointConfiguration?) {
        val json: String? = try {
            VeldaLiaJson.moshi.adapter(CheckpointConfiguration::class.java).toJson(value)
        } catch (e: Exception) {
            println(e.message)
            VeldaLiaLog.e("Can't convert object to json", e)
            null
        }
        // If serialisation fails, the stored text becomes empty, and the getter later reads that
        // back as null.
        _configuration.string(json ?: "")
    }

    enum class Result(val value: Byte) {
        UNKNOWN(-1),
        SUCCESS(0),
        INVALID(1),
        BAD_REQUEST(2),
        INTERNAL_ERROR(3);

        companion object {
            @JvmStatic
            fun fromValue(value: Byte): Result {
                // Bytes are matched against the entries. SUCCESS is 0 in this enum, and any
                // unmatched byte, such as 7, becomes UNKNOWN.
                return Result.values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }
}
