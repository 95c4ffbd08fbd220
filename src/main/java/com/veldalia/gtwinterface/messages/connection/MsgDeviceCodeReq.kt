/*
 * Builds the device-code authentication request of the connection service and turns it into bytes.
 * The constructor fixes the service and message ids. It also fills the app instance id from the
 * stored unique id and the client type and platform from AppConfiguration. Callers then set
 * version, partner, device code, the current-instance flag and the date. writeBuffer emits the
 * fields in a fixed order, and length() reports the byte count of that same layout. dump() logs
 * every field, the device code included.
 */
package com.veldalia.gtwinterface.messages.connection

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class MsgDeviceCodeReq : AbsMsgReq() {

    private val deviceCodeAttrString = AttrString()
    private val appInstanceIdAttrWString = AttrWString()

    var authenticationDateTime: Long = 0
    var clientVersion: Int = 0
    var partnerId: Int = 0
    var useCurrentAppInstance:Byte = 0

    /**
     * The starting values 1 and 0 are replaced in init by AppConfiguration values, so they never
     * reach the wire.
     */
    private var clientType: Byte = 1
    private var clientPlatform: Byte = 0

    init {
        this.serviceId = Id.Service.SVC_CONNECTION
        this.messageId = Id.Message.MSG_DEVICE_CODE_AUTHENT_REQ
        // The instance id starts as the stored unique id, and the appInstanceId setter can still
        // overwrite it before sending.
        this.appInstanceIdAttrWString.string(VeldaLiaSettingsProxy.uniqueId())
        this.clientType = AppConfiguration.getClientType()
        this.clientPlatform = AppConfiguration.getClientPlatform()
    }

    public override fun dump() {
        VeldaLiaLog.v("MsgDeviceCodeReq")
        VeldaLiaLog.v("- Client Type : ${clientType}")
        VeldaLiaLog.v("- Client Platform : ${clientPlatform}")
        VeldaLiaLog.v("- Client Version : $clientVersion")
        VeldaLiaLog.v("- Partner Id : $partnerId")
        VeldaLiaLog.v("- Device code : $deviceCode")
        VeldaLiaLog.v("- App Instance Id : $appInstanceId")
        VeldaLiaLog.v("- Use Current App Instance : $useCurrentAppInstance")
        VeldaLiaLog.v("- Authentication DateTime : $authenticationDateTime")
    }

    var deviceCode: String
        get() = this.deviceCodeAttrString.string()
        set(deviceCode) = this.deviceCodeAttrString.string(deviceCode)

    var appInstanceId: String
        get() = this.appInstanceIdAttrWString.string()
        set(appInstanceId) = this.appInstanceIdAttrWString.string(appInstanceId)

    /**
     * The fixed part is 1+1+4+4+1+8 = 19 bytes. For example, a 12-byte device code attribute and a
     * 40-byte instance id attribute give 71, so keep this sum in step with writeBuffer.
     */
    public override fun length(): Int {
        return 1 + 1 + 4 + 4 +
                this.deviceCodeAttrString.length() + this.appInstanceIdAttrWString.length() +
                1 +  // useCurrentAppInstance
                8  // Date
    }

    public override fun writeBuffer(bufferToWrite: ByteBuffer) {
        // ByteBuffer.put writes at the buffer's current position and throws once space runs out,
        // so the caller's buffer needs at least length() bytes remaining.
        bufferToWrite.put(this.clientType)
        bufferToWrite.put(this.clientPlatform)
        bufferToWrite.putInt(this.clientVersion)

        bufferToWrite.putInt(this.partnerId)
        this.deviceCodeAttrString.writeBuffer(bufferToWrite)
        this.appInstanceIdAttrWString.writeBuffer(bufferToWrite)
        bufferToWrite.put(this.useCurrentAppInstance)
        // The stored date is not sent as is; it first goes through convertTimeFromLinuxToWindows.
        bufferToWrite.putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(authenticationDateTime))
    }
}
