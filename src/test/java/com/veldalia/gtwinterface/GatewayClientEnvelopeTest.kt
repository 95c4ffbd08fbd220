/*
 * Checks GatewayClientEnvelope and the message and attribute classes it reads against byte buffers
 * laid out by hand. Each buffer is a 22-byte header with the total length, an exchange id and the
 * service and message ids, followed by the message body. Decoding picks the message class from the
 * header's two ids. Encoding sizes its buffer with length() and fills it with writeBuffer. Further
 * tests check that a short buffer is left unread, that a one-byte count above 127 is read in full,
 * that an accented string survives a round trip and that an SOS frame comes back whole from
 * SOSAlertBinFile.
 */
package com.veldalia.gtwinterface

import android.app.Application
import com.veldalia.gtwinterface.messages.connection.MsgKeepAliveConf
import com.veldalia.gtwinterface.attrs.AttrList
import com.veldalia.gtwinterface.attrs.AttrLocation
import com.veldalia.gtwinterface.attrs.AttrMedia
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.attrs.AttrSOSFrame
import com.veldalia.gtwinterface.attrs.AttrSOSReport
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.messages.connection.MsgKeepAliveInd
import com.veldalia.gtwinterface.messages.event.MsgEventNotifInd2
import com.veldalia.gtwinterface.messages.survey.MsgSurveyReportInd
import com.veldalia.sosmgr.SOSAlertBinFile
import com.veldalia.utils.VeldaLiaAppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer

/** The gateway envelope frames messages with the protocol's ids, and waits for a whole message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GatewayClientEnvelopeTest {

    /**
     * The length sits at bytes 3 to 6, the exchange id at 8 to 11, the service id at 12, the
     * message id at 13 and two zero ints end at byte 21. The stated length of 22 is the whole
     * buffer, so there is no body.
     */
    private fun keepAliveIndication(exchangeId: Int): ByteBuffer {
        val buffer = ByteBuffer.allocate(22)
        buffer.putShort(0).put(3).putInt(22).put(0).putInt(exchangeId)
            .put(Id.Service.SVC_CONNECTION.serviceId).put(Id.Message.MSG_KEEP_ALIVE_IND.messageId)
            .putInt(0).putInt(0)
        // flip sets the limit at 22 and the position back to 0, so readBuffer sees the bytes just
        // written.
        buffer.flip()
        return buffer
    }

    @Test
    fun decodesAKeepAliveAndEncodesItsConfirmation() {
        val envelope = GatewayClientEnvelope()
        envelope.readBuffer(keepAliveIndication(42))
        val indication = envelope.message as MsgKeepAliveInd
        assertEquals(42, indication.exchangeId)

        // The confirmation is built from the decoded indication's exchange id, so the id read at
        // offset 8 below must be 42.
        val reply = GatewayClientEnvelope().apply { message = MsgKeepAliveConf(indication.exchangeId) }
        val out = ByteBuffer.allocate(reply.length())
        reply.writeBuffer(out)
        out.flip()
        // These are the same offsets as in keepAliveIndication: the confirmation also states a
        // length of 22 and carries exchange id 42.
        assertEquals(22, out.getInt(3))
        assertEquals(42, out.getInt(8))
        assertEquals(Id.Message.MSG_KEEP_ALIVE_CONF.messageId, out.get(13))
        assertEquals(Id.Service.SVC_CONNECTION, Id.Service.getFromServiceId(out.get(12)))
    }

    @Test
    fun waitsForTheRestOfAPartialHeader() {
        // Only the first 10 of the 22 header bytes can be read.
        val partial = ByteBuffer.wrap(keepAliveIndication(7).array(), 0, 10)
        val error = runCatching { GatewayClientEnvelope().readBuffer(partial) }.exceptionOrNull() as GatewayClientException
        assertEquals(GatewayClientException.GatewayClientExceptionError.NOT_ENOUGH_DATA_IN_BUFFER, error.error)
        // A position still at 0 shows the failed read consumed nothing, so the same bytes can be
        // read again once the rest arrives.
        assertEquals(0, partial.position())
    }

    @Test
    fun readsASurveyReportWithMoreThan127AnswerStatuses() {
        val buffer = ByteBuffer.allocate(64 + 1 + 200 * 9)
        // The first 64 bytes stay zero; only the count and the entries after them are filled in.
        buffer.position(64)
        // 200.toByte() is -56 as a signed byte, so the count comes back as 200 only if the reader
        // treats it as unsigned.
        buffer.put(200.toByte())
        repeat(200) { buffer.put(1).putInt(it).putInt(1) }
        buffer.flip()
        val report = MsgSurveyReportInd()
        report.readBuffer(buffer)
        assertEquals(200, report.answerStatusMap().size)
        // Each status takes 9 bytes, so the 200 entries fill 1800 bytes after the count; nothing
        // left over shows they were all consumed.
        assertEquals(0, buffer.remaining())
    }

    @Test
    fun readsBackAnEventWhoseParametersHoldAccents() {
        val parameters = "{\"text\":\"À l'arrêt, vite\"}"
        val body = ByteBuffer.allocate(512).putLong(1).putLong(0).putLong(0).putInt(1)
        AttrObjectId(1, 1).writeBuffer(body)
        AttrObjectId(0, 0).writeBuffer(body)
        AttrString(parameters).writeBuffer(body)
        body.putLong(0).putLong(0).putLong(0).putInt(0)
        AttrList(AttrMedia::class.java).writeBuffer(body)
        // The header's length field is 22 plus the body bytes written, and the whole message is in
        // this one buffer.
        val buffer = ByteBuffer.allocate(22 + body.position())
        buffer.putShort(0).put(3).putInt(22 + body.position()).put(0).putInt(0)
            .put(Id.Service.SVC_EVENT_MNGT.serviceId).put(Id.Message.MSG_EVENT_NOTIF_IND_2.messageId)
            .putInt(0).putInt(0).put(body.array(), 0, body.position())
        buffer.flip()
        val envelope = GatewayClientEnvelope()
        envelope.readBuffer(buffer)
        // The string read back through the envelope must equal the one AttrString wrote, accents
        // included.
        assertEquals(parameters, (envelope.message as MsgEventNotifInd2).event().parameters().string())
    }

    @Test
    fun anAlertsRecordingReadsBackAReportFrameWhole() {
        // a report frame as the gateway sends it: the user qualified the alert at a time, the call is up
        val qualified = VeldaLiaAppContext.convertTimeFromLinuxToWindows(1_700_000_000_000L)
        val body = ByteBuffer.allocate(256).putLong(1).putInt(1).putInt(1).putLong(qualified).put(80).put(2)
        AttrObjectId(1, 1).writeBuffer(body)
        body.put(1)
        AttrLocation().writeBuffer(body)
        body.put(3).putLong(qualified).put(0)
        AttrObjectId(0, 0).writeBuffer(body)
        body.putInt(0).putInt(0).putInt(0).put(0).putInt(AttrSOSReport.CALL_STATE_CALLUP)
        body.flip()
        // The frame is parsed from the hand-built body before it is stored, so the file holds the
        // parsed attribute.
        val frame = AttrSOSFrame().apply { readBuffer(body) }
        // the alert's recording keeps it in its file, and reads it back from there
        val file = File.createTempFile("alert", ".bin")
        SOSAlertBinFile().run { openFileWriteMode(file); insertSOSFrame(frame); close() }
        // getSOSFrame(1) reads the first stored frame. Its qualification time equals the Linux
        // time before conversion, so reading converts it back.
        val report = SOSAlertBinFile().apply { openFileReadMode(file.path) }.getSOSFrame(1)!!.sosFrameData as AttrSOSReport
        assertEquals(1_700_000_000_000L, report.getLastQualificationEvent()?.time)
        assertEquals(AttrSOSReport.CALL_STATE_CALLUP, report.sosCallState())
    }
}
