// Stand-in for the safety SDK's gateway server, which can't be had: a small TLS server on 127.0.0.1
// speaking the SDK's own protocol (the 22-byte envelope of GatewayClientEnvelope, the payload layouts
// of the gtwinterface messages and their attributes). Users, their alert rule, alerts, crises, incidents and events live in memory. Its key and
// self-signed certificate are made at start; a client must be told to trust `certificate`.
package com.veldalia.stub.gateway

import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrDBAlertRuleV4
import com.veldalia.gtwinterface.attrs.AttrList
import com.veldalia.gtwinterface.attrs.AttrLocation
import com.veldalia.gtwinterface.attrs.AttrMedia
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.utils.VeldaLiaAppContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.Socket
import java.nio.ByteBuffer
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLServerSocket

class StandInGateway(port: Int = 0, private val keepAliveSeconds: Long = 20) : Closeable {

    class User(val id: Int, val login: String, var password: String, var displayName: String = "") {
        var phoneNumber = ""
        var accessToken = ""
    }

    /** An event kept for its user, with its date: an alert going on or stopped, or a message in an alert. */
    class Event(val id: Long, val userId: Int, val type: Int, val parameters: JSONObject, val dateTime: Long = System.currentTimeMillis())

    /** What one client connection has signed in as. */
    private class Session(val out: OutputStream) {
        var user: User? = null
    }

    val users = mutableMapOf<String, User>()
    val events = mutableListOf<Event>()
    /** The trigger modes of the alert rule, the JSON list an administrator sets on it (none by default): a new version of the rule. */
    @Volatile var triggerModes = ""
        set(value) { field = value; alertRuleChangeInc = ruleVersions.getAndIncrement() }
    /** The alert rule's version: each stand-in's rule is newer than an earlier one's, which a client may hold. */
    @Volatile private var alertRuleChangeInc = ruleVersions.getAndIncrement()
    /** The trigger modes that clients report switched on (true) or off (false), by mode value, in order. */
    val tracking = mutableListOf<Pair<Byte, Boolean>>()
    private var nextUserId = 1
    private var nextEventId = 1L
    private var nextCrisisId = 1L
    private val keyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
    val certificate: X509Certificate = selfSignedCertificate()
    private val serverSocket: SSLServerSocket
    private val keepAlive = Executors.newSingleThreadScheduledExecutor()
    private val clients = java.util.concurrent.CopyOnWriteArrayList<Socket>()
    val port: Int get() = serverSocket.localPort

    init {
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null)
            setKeyEntry("gateway", keyPair.private, PASSWORD, arrayOf(certificate))
        }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, PASSWORD) }.keyManagers
        val context = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        serverSocket = context.serverSocketFactory
            .createServerSocket(port, 8, InetAddress.getByName("127.0.0.1")) as SSLServerSocket
        Thread({ acceptLoop() }, "StandInGateway").apply { isDaemon = true }.start()
    }

    @Synchronized
    fun addUser(login: String, password: String): User? {
        if (users.containsKey(login)) return null
        return User(nextUserId++, login, password).also { users[login] = it }
    }

    /** Goes down: its clients' links are closed too. */
    override fun close() {
        keepAlive.shutdownNow()
        serverSocket.close()
        clients.forEach { runCatching { it.close() } }
    }

    private fun acceptLoop() {
        while (!serverSocket.isClosed) {
            val socket = runCatching { serverSocket.accept() }.getOrNull()?.also { clients += it } ?: break
            Thread({ serve(socket) }, "StandInGateway client").apply { isDaemon = true }.start()
        }
    }

    /** Reads envelopes one by one and answers each request; keep-alive indications go out on a timer. */
    private fun serve(socket: Socket) = socket.use {
        val output = socket.getOutputStream()
        val session = Session(output)
        val ticker = keepAlive.scheduleAtFixedRate({
            runCatching { send(output, Id.Service.SVC_CONNECTION, Id.Message.MSG_KEEP_ALIVE_IND, 0) {} }
        }, keepAliveSeconds, keepAliveSeconds, TimeUnit.SECONDS)
        val input = DataInputStream(socket.getInputStream())
        try {
            while (true) {
                val header = ByteBuffer.allocate(ENVELOPE_LENGTH)
                input.readFully(header.array())
                val length = header.getInt(3)
                val exchangeId = header.getInt(8)
                val service = Id.Service.getFromServiceId(header.get(12))
                val message = Id.Message.getFromServiceMessageId(service, header.get(13))
                val payload = ByteArray(length - ENVELOPE_LENGTH).also { input.readFully(it) }
                onRequest(session, message, exchangeId, ByteBuffer.wrap(payload))
            }
        } catch (_: Exception) {
            // connection closed by the client
        } finally {
            ticker.cancel(false)
        }
    }

    private fun onRequest(session: Session, message: Id.Message?, exchangeId: Int, body: ByteBuffer) {
        val out = session.out
        when (message) {
            Id.Message.MSG_AUTHENTICATION_REQ -> {
                body.position(10)
                val login = wString(body)
                val password = wString(body)
                val user = synchronized(this) { users[login.trim()] }
                val ok = user != null && user.password == password
                if (ok) user!!.accessToken = UUID.randomUUID().toString()
                send(out, Id.Service.SVC_CONNECTION, Id.Message.MSG_AUTHENTICATION_RESP, exchangeId) {
                    it.put(if (ok) 0 else 1) // SUCCESS, BAD_CREDENTIALS
                    AttrString(if (ok) user!!.accessToken else "").writeBuffer(it)
                    it.putLong(0).putLong(0)
                    AttrString("").writeBuffer(it)
                    it.putInt(0)
                }
            }
            Id.Message.MSG_CREATE_USER_REQ2 -> {
                body.position(10)
                val login = wString(body).trim()
                val password = wString(body)
                wString(body); wString(body)
                val user = addUser(login, password)?.apply {
                    displayName = wString(body)
                    accessToken = UUID.randomUUID().toString()
                }
                send(out, Id.Service.SVC_CONNECTION, Id.Message.MSG_CREATE_USER_RESP2, exchangeId) {
                    it.put(if (user != null) 1 else 3) // SUCCESS, ALREADY_EXIST
                    it.putInt(user?.id ?: 0)
                    AttrString(user?.accessToken ?: "").writeBuffer(it)
                    it.putLong(0).putLong(0)
                    AttrString("").writeBuffer(it)
                    it.putInt(0)
                }
            }
            Id.Message.MSG_LOGIN_REQ_2 -> {
                body.position(11)
                val login = wString(body)
                val token = wString(body)
                val user = synchronized(this) { users[login.trim()] }
                val ok = user != null && user.accessToken.isNotEmpty() && user.accessToken == token
                if (ok) session.user = user
                send(out, Id.Service.SVC_CONNECTION, Id.Message.MSG_LOGIN_RESP_2, exchangeId) {
                    it.put(if (ok) 0 else 2) // SUCCESS, BAD_TOKEN
                    AttrObjectId(user?.id ?: 0, 1).writeBuffer(it)
                    AttrObjectId(if (ok) 1 else 0, 1).writeBuffer(it)
                    it.putInt(0).putLong(0).putLong(0).putInt(0).putInt(0).putInt(1)
                    AttrString("stand-in").writeBuffer(it)
                    AttrWString("").writeBuffer(it)
                    AttrString("").writeBuffer(it)
                    it.putInt(0)
                }
            }
            // The signed-in user's profile: its name and phone are kept, and the three fields echoed back.
            Id.Message.MSG_UPDATE_USER_REQ -> {
                val fields = List(3) { wString(body) }
                val user = session.user?.apply { displayName = fields[0]; phoneNumber = fields[1] }
                send(out, Id.Service.SVC_CONNECTION, Id.Message.MSG_UPDATE_USER_RESP, exchangeId) {
                    it.put(if (user != null) 1 else 2) // SUCCESS, UNKNOWN_USER
                    fields.forEach { field -> AttrWString(field).writeBuffer(it) }
                }
            }
            Id.Message.MSG_LOGOUT_REQ -> {
                session.user = null
                send(out, Id.Service.SVC_CONNECTION, Id.Message.MSG_LOGOUT_RESP, exchangeId) {}
            }
            // Every user is an issuer of one alert rule (id 1), with no zone, community, options (parameter1, a JSON object) or other rule.
            Id.Message.MSG_GET_COMMLIST_REQ -> send(out, Id.Service.SVC_TEAM_MNGT, Id.Message.MSG_GET_COMMLIST_RESP, exchangeId) { it.put(0) }
            Id.Message.MSG_GET_SECURITYRULES_REQ_3 -> send(out, Id.Service.SVC_TEAM_MNGT, Id.Message.MSG_GET_SECURITYRULES_RESP_3, exchangeId) {
                it.putInt(1)
                AttrObjectId(ALERT_RULE_ID, alertRuleChangeInc).writeBuffer(it)
                AttrObjectId(0, 0).writeBuffer(it)
                it.put(3).put(1) // active, issuer
                it.putInt(0).putInt(0).putInt(0) // crisis, incident and channel rules
            }
            // No user is a responder of any rule, so none has a responder status to report.
            Id.Message.MSG_GET_ALERTRULES_RESPSTATUS_REQ2 ->
                send(out, Id.Service.SVC_TEAM_MNGT, Id.Message.MSG_GET_ALERTRULES_RESPSTATUS_RESP2, exchangeId) { it.put(0) }
            Id.Message.MSG_GET_DBOBJECT_REQ -> {
                val type = body.get()
                body.get()
                val id = body.getInt()
                val found = type == ALERT_RULE_TYPE && id == ALERT_RULE_ID
                send(out, Id.Service.SVC_TEAM_MNGT, Id.Message.MSG_GET_DBOBJECT_RESP, exchangeId) {
                    it.put(if (found) 1 else 3).put(type) // SUCCESS, NOTEXISTING
                    AttrObjectId(id, if (found) alertRuleChangeInc else 0).writeBuffer(it)
                    if (found) {
                        AttrDBAlertRuleV4().apply { triggerModes.string(this@StandInGateway.triggerModes); parameter1.string("{}") }.writeBuffer(it)
                        it.put(0) // no metadata
                    }
                }
            }
            Id.Message.MSG_SOS_START_REQ_2 -> {
                val user = session.user ?: return
                val alertId = body.getLong()
                body.getLong()
                val triggerMode = body.get()
                body.getInt()
                val alertRuleId = body.getInt()
                send(out, Id.Service.SVC_SOS_MNGT, Id.Message.MSG_SOS_START_RESP, exchangeId) { it.putLong(alertId).put(1) }
                notifyEvent(session, user.id, ALERT_ONGOING, JSONObject().put("SOSctxId", alertId)
                    .put("AlertRuleId", alertRuleId).put("TriggerMode", triggerMode).put("interactionMode", body.get(body.limit() - 1)))
            }
            Id.Message.MSG_SOS_FRAME_REQ -> {
                val user = session.user ?: return
                val alertId = body.getLong(0)
                val globalId = body.getInt(16)
                send(out, Id.Service.SVC_SOS_MNGT, Id.Message.MSG_SOS_FRAME_RESP, exchangeId) { it.putLong(alertId).putInt(globalId).putInt(0) }
                val ongoing = synchronized(this) { events.firstOrNull { it.type == ALERT_ONGOING && it.parameters.optLong("SOSctxId") == alertId } }
                val stopped = synchronized(this) { events.any { it.type == ALERT_STOPPED && it.parameters.optLong("SOSctxId") == alertId } }
                // The stopped alert carries its start, the date of its ongoing event.
                if (body.get(32) == END_FRAME && ongoing != null && !stopped) {
                    notifyEvent(session, user.id, ALERT_STOPPED, JSONObject().put("SOSctxId", alertId)
                        .put("TerminatingUserId", user.id).put("endReason", 1)
                        .put("startDateTime", VeldaLiaAppContext.convertTimeFromLinuxToWindows(ongoing.dateTime)))
                }
            }
            Id.Message.MSG_SDS_REQ -> {
                val user = session.user ?: return
                val localId = body.getInt()
                body.getLong()
                val sdsType = body.getInt()
                body.getLong()
                val content = wString(body)
                body.get()
                val areas = body.get()
                body.position(body.position() + 4 * areas)
                val alertId = body.getLong()
                val event = notifyEvent(session, user.id, SDS, JSONObject().put("sosCtxId", alertId)
                    .put("sdsLocalId", localId).put("sdsType", sdsType).put("sdsContent", content))
                send(out, Id.Service.SVC_EVENT_MNGT, Id.Message.MSG_SDS_RESP, exchangeId) {
                    it.putInt(localId).put(1).putLong(event.id).putLong(0).putLong(alertId).putInt(0).putLong(0)
                }
            }
            Id.Message.MSG_EVENT_REMOVE_REQ -> {
                val ids = (0 until body.getInt()).map { body.getLong() }
                synchronized(this) { events.removeAll { it.id in ids } }
                send(out, Id.Service.SVC_EVENT_MNGT, Id.Message.MSG_EVENT_REMOVE_RESP, exchangeId) { it.put(1) }
            }
            // A trigger mode switched on (data type 1) or off (2): the type follows sequence, rule, time and battery.
            Id.Message.MSG_TRACKING_REQ_2 -> if (body.get(17) in 1..2) synchronized(this) { tracking.add(body.get(18) to (body.get(17) == 1.toByte())) }
            // A crisis goes on from its start, under the rule asked, until a stop: each is answered, then its event is sent.
            Id.Message.MSG_CRISIS_START_REQ_2 -> {
                val user = session.user ?: return
                val localId = body.getInt()
                body.getLong()
                val crisis = JSONObject().put("crisisCtxId", synchronized(this) { nextCrisisId++ })
                    .put("crisisRule", JSONObject().put("id", body.getInt()).put("changeInc", 1)).put("crisisType", body.getInt())
                    .put("originator", JSONObject().put("id", user.id).put("changeInc", 1))
                    .put("startDateTime", VeldaLiaAppContext.convertTimeFromLinuxToWindows(System.currentTimeMillis()))
                val event = notifyEvent(session, user.id, CRISIS_ONGOING, crisis)
                send(out, Id.Service.SVC_CRISIS_MNGT, Id.Message.MSG_CRISIS_START_RESP, exchangeId) { it.putInt(localId).put(1).putLong(event.id) }
            }
            Id.Message.MSG_CRISIS_STOP_REQ -> {
                val user = session.user ?: return
                val crisisId = body.getLong()
                val crisis = synchronized(this) {
                    val ofCrisis = events.filter { it.parameters.optLong("crisisCtxId") == crisisId }
                    ofCrisis.firstOrNull { it.type == CRISIS_ONGOING }?.takeIf { ofCrisis.none { it.type == CRISIS_TERMINATED } }
                }
                send(out, Id.Service.SVC_CRISIS_MNGT, Id.Message.MSG_CRISIS_STOP_RESP, exchangeId) { it.put(if (crisis != null) 1 else 2).putLong(crisisId) }
                if (crisis != null) notifyEvent(session, user.id, CRISIS_TERMINATED, JSONObject(crisis.parameters.toString())
                    .put("terminator", JSONObject().put("id", user.id).put("changeInc", 1))
                    .put("endDateTime", VeldaLiaAppContext.convertTimeFromLinuxToWindows(System.currentTimeMillis())))
            }
            // An incident is kept as an event of its user, with its rule, crisis and form, then answered.
            Id.Message.MSG_INCIDENT_CREATE_REQ -> {
                val user = session.user ?: return
                val localId = body.getLong()
                body.getLong()
                val incident = JSONObject().put("incidentRuleId", body.getInt())
                AttrLocation().readBuffer(body)
                incident.put("content", wString(body))
                body.position(body.position() + 8 * body.getInt())
                val crisisId = body.getLong()
                notifyEvent(session, user.id, INCIDENT, incident.put("crisisCtxId", crisisId))
                send(out, Id.Service.SVC_INCIDENT_MNGT, Id.Message.MSG_INCIDENT_CREATE_RESP, exchangeId) { it.putLong(localId).put(1).putLong(crisisId) }
            }
            else -> {} // keep-alive confirmations and requests this stand-in doesn't serve
        }
    }

    /** Keeps a new event and sends it to the client as an event notification. */
    private fun notifyEvent(session: Session, userId: Int, type: Int, parameters: JSONObject): Event {
        val event = synchronized(this) { Event(nextEventId++, userId, type, parameters).also { events.add(it) } }
        send(session.out, Id.Service.SVC_EVENT_MNGT, Id.Message.MSG_EVENT_NOTIF_IND_2, 0) {
            it.putLong(event.id).putLong(VeldaLiaAppContext.convertTimeFromLinuxToWindows(event.dateTime)).putLong(0).putInt(type)
            AttrObjectId(userId, 1).writeBuffer(it)
            AttrObjectId(0, 0).writeBuffer(it)
            AttrString(parameters.toString()).writeBuffer(it)
            it.putLong(0).putLong(0).putLong(0).putInt(0)
            AttrList(AttrMedia::class.java).writeBuffer(it)
        }
        return event
    }

    private fun wString(body: ByteBuffer) = AttrWString().apply { readBuffer(body) }.string()

    /** Writes one envelope: the SDK's 22-byte header (version 3, length, exchange id, ids) then the payload. */
    @Synchronized
    private fun send(out: OutputStream, service: Id.Service, message: Id.Message, exchangeId: Int, payload: (ByteBuffer) -> Unit) {
        val body = ByteBuffer.allocate(64 * 1024).also(payload)
        val envelope = ByteBuffer.allocate(ENVELOPE_LENGTH + body.position())
        envelope.putShort(0).put(3).putInt(ENVELOPE_LENGTH + body.position()).put(0).putInt(exchangeId)
            .put(service.serviceId).put(message.messageId).putInt(0).putInt(0)
            .put(body.array(), 0, body.position())
        out.write(envelope.array())
        out.flush()
    }

    private fun selfSignedCertificate(): X509Certificate {
        val name = der(0x30, der(0x31, der(0x30, der(0x06, byteArrayOf(0x55, 0x04, 0x03)), der(0x0C, "127.0.0.1".toByteArray()))))
        val algorithm = der(0x30, der(0x06, byteArrayOf(0x2A, 0x86.toByte(), 0x48, 0xCE.toByte(), 0x3D, 0x04, 0x03, 0x02)))
        val utc = SimpleDateFormat("yyMMddHHmmss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = System.currentTimeMillis()
        val validity = der(0x30, der(0x17, utc.format(Date(now - 86_400_000L)).toByteArray()),
            der(0x17, utc.format(Date(now + 86_400_000L * 365)).toByteArray()))
        // subjectAltName iPAddress 127.0.0.1, the host that clients reach and verify it at
        val altName = der(0xA3, der(0x30, der(0x30, der(0x06, byteArrayOf(0x55, 0x1D, 0x11)),
            der(0x04, der(0x30, der(0x87, byteArrayOf(127, 0, 0, 1)))))))
        val tbs = der(0x30, der(0xA0, der(0x02, byteArrayOf(2))), der(0x02, byteArrayOf(1)), algorithm,
            name, validity, name, keyPair.public.encoded, altName)
        val signature = Signature.getInstance("SHA256withECDSA").run { initSign(keyPair.private); update(tbs); sign() }
        val encoded = der(0x30, tbs, algorithm, der(0x03, byteArrayOf(0) + signature))
        return CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(encoded)) as X509Certificate
    }

    private fun der(tag: Int, vararg parts: ByteArray): ByteArray {
        val content = parts.fold(ByteArray(0)) { all, part -> all + part }
        val out = ByteArrayOutputStream().apply { write(tag) }
        when {
            content.size < 0x80 -> out.write(content.size)
            content.size < 0x100 -> { out.write(0x81); out.write(content.size) }
            else -> { out.write(0x82); out.write(content.size shr 8); out.write(content.size and 0xFF) }
        }
        out.write(content)
        return out.toByteArray()
    }

    companion object {
        private const val ENVELOPE_LENGTH = 22
        private const val ALERT_RULE_TYPE: Byte = 73
        private const val ALERT_RULE_ID = 1
        private const val END_FRAME: Byte = 30
        const val ALERT_ONGOING = 10
        const val ALERT_STOPPED = 25
        const val SDS = 70
        const val CRISIS_ONGOING = 81
        const val CRISIS_TERMINATED = 92
        const val INCIDENT = 180
        private val PASSWORD = "stand-in".toCharArray()
        private val ruleVersions = AtomicInteger(1)
    }
}
