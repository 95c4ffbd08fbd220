/*
 * Models an attribute whose body is one version byte: readBuffer takes it from the buffer,
 * writeBuffer puts it back, and length reports that single byte.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrUnknown : Attr() {
    override fun length() : Int{
        return 1
    }
    private val attrUnknownObjV1: Byte = 1
    private var attrUnknownCurrentObjVersion : Byte = 1
    override fun msgDump() {
        VeldaLiaLog.v("    - AttrUnknown")
    }

    override fun readBuffer(bufferToRead: ByteBuffer) {
        // The byte is stored before the check, so writeBuffer echoes whatever version was read,
        // matching or not.
        attrUnknownCurrentObjVersion = bufferToRead!!.get()
        if(attrUnknownCurrentObjVersion != attrUnknownObjV1) {
            VeldaLiaLog.e("object version unknown : ${attrUnknownCurrentObjVersion.toInt()}")
            return
        }
    }

    override fun writeBuffer(bufferToWrite: ByteBuffer) {
        bufferToWrite.put(attrUnknownCurrentObjVersion)
    }
}
