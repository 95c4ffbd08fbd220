/*
 * Serves locally stored database objects to callers and, when one is missing or older than the
 * requested change counter, asks the gateway server for a fresh copy. The typed getters all go
 * through getDBObject, which reads through the database adapter and either returns the stored row
 * or calls launchDatabaseRequest and returns null. Pending server requests are kept in a
 * synchronized map keyed by object, each holding the handlers to notify, so repeated requests for
 * the same key send one message. Responses arrive through the gateway listener callback. Each one
 * is written to the local database along with its metadata, and the waiting handlers are told of
 * success or error before the entry is removed. The singleton is created through the companion so
 * that init can register it with the gateway handler.
 */
package com.veldalia.localdbmgr

import com.veldalia.database.VeldaLiaDatabase
import com.veldalia.database.VeldaLiaDatabaseInterface
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientManager
import com.veldalia.gtwinterface.GatewayClientMessage
import com.veldalia.gtwinterface.IGatewayClientListener
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.messages.team.MsgGetDBObjectReq
import com.veldalia.gtwinterface.messages.team.MsgGetDBObjectResp
import com.veldalia.localdbmgr.dbObjects.AlertRule
import com.veldalia.localdbmgr.dbObjects.ChannelRule
import com.veldalia.localdbmgr.dbObjects.Community
import com.veldalia.localdbmgr.dbObjects.CrisisRule
import com.veldalia.localdbmgr.dbObjects.DBObject
import com.veldalia.localdbmgr.dbObjects.DBObjectType
import com.veldalia.localdbmgr.dbObjects.GeographicArea
import com.veldalia.localdbmgr.dbObjects.Group
import com.veldalia.localdbmgr.dbObjects.IncidentRule
import com.veldalia.localdbmgr.dbObjects.MetaData
import com.veldalia.localdbmgr.dbObjects.Qualification
import com.veldalia.localdbmgr.dbObjects.Right
import com.veldalia.localdbmgr.dbObjects.Role
import com.veldalia.localdbmgr.dbObjects.User
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.util.Collections
import java.util.Date

/**
 *
 * Gère les accès à la base de données locale (objets et métadonnées) et leur mise à jour auprès du serveur.
 *
 */
class LocalDBManager : IGatewayClientListener {
    /**
     * Age limit in milliseconds (5 minutes, 300000) after which a stored object requested with
     * changeInc 0 is refreshed from the server; it is compared against the object's stored
     * dateTime.
     */
    private val unknownChangeIncObjectMaxAge = 5 * 60 * 1000

    /**
     * Lifetime in milliseconds (5000) of a pending server request; older entries are purged by
     * cleanOngoingRequestIfNeeded, otherwise a response that never arrives would make every later
     * request for that key return early without sending anything.
     */
    private val ongoingRequestsMaxAge = 5 * 1000
    /**
     * Pending requests by object key; compound operations lock the map itself so the
     * check-then-add in launchDatabaseRequest and the notify-then-remove in onMsgGetDBObjectResp
     * do not interleave.
     */
    private val ongoingRequests = Collections.synchronizedMap(HashMap<DBObjectKey, OngoingRequest>())

    /**
     * Gateway connection used to send MsgGetDBObjectReq and, once init has registered this
     * listener, to deliver the responses back here.
     */
    private val gatewayClientHandler = GatewayClientHandler()
    private val dbAdapter : VeldaLiaDatabaseInterface = VeldaLiaDatabase.getInstance()

    // ----------------------------------------------------------------------------------------------- //
    //                                                                                //
    //                                    Kind of constructor                                        //
    //                                                                                //
    // ----------------------------------------------------------------------------------------------- //
    /**
     * Ici se trouve le pattern singleton.
     */
    companion object {
        // Volatile so isInstantiated, which reads it without a lock, sees the assignment made by
        // instantiate.
        @Volatile private var instance: LocalDBManager? = null

        // Creates the instance and runs init on it, returning false without creating anything if
        // one already exists, so callers wanting the instance use get. The instance is assigned
        // before init runs because init passes it to the gateway handler.
        @JvmStatic fun instantiate(): Boolean =
            if (null == instance ) {
                VeldaLiaLog.w("Instantiate LocalDBManager")
                instance = LocalDBManager()
                instance?.init() ?: false
            } else {
                VeldaLiaLog.e("LocalDBManager.instantiate : instance already existing")
                false
            }

        // Lazily creates the singleton on first use; the lock makes concurrent first calls through
        // get create only one instance.
        @JvmStatic @Synchronized fun get() : LocalDBManager {
            if (instance == null)
                instantiate()

            return instance!!
        }
        @JvmStatic fun isInstantiated(): Boolean { return instance != null }
    }

    // ----------------------------------------------------------------------------------------------- //
    //                                                                                //
    //                            PUBLIC methods                                                //
    //                                                                                //
    // ----------------------------------------------------------------------------------------------- //

    fun forceRefreshCurrentUser(localDBHandler: LocalDBHandler) {
        // Skips the local lookup and goes straight to a server request for the current user id, so
        // the stored copy is refreshed whatever its changeInc; if that key is already pending, the
        // handler only joins the waiting list.
        launchDatabaseRequest(DBObjectKey(41.toByte(),  VeldaLiaSettingsProxy.userId()), localDBHandler)
    }

    /**
     * Each typed getter delegates to getDBObject and casts the result; null means a fetch was
     * started or joined, and requestingHandler is notified later unless the pending entry expires
     * first.
     */
    fun getAlertRule(id: Int, changeInc: Int, requestingHandler: LocalDBHandler): AlertRule? {
        return (getDBObject(DBObjectType.ALERT_RULE, id, changeInc, requestingHandler) as AlertRule?)
    }

    fun getChannelRule(id: Int, changeInc: Int, requestingHandler: LocalDBHandler): ChannelRule? {
        return (getDBObject(DBObjectType.CHANNEL_RULE, id, changeInc, requestingHandler) as ChannelRule?)
    }

    fun getCommunity(id: Int, changeInc: Int, requestingHandler: LocalDBHandler): Community? {
        return (getDBObject(DBObjectType.COMMUNITY, id, changeInc, requestingHandler) as Community?)
    }

    fun getCrisisRule(id: Int, changeInc: Int, requestingHandler: LocalDBHandler): CrisisRule? {
        return (getDBObject(DBObjectType.CRISIS_RULE, id, changeInc, requestingHandler) as CrisisRule?)
    }

    fun getGeographicArea(id: Int, changeInc: Int, requestingHandler: LocalDBHandler): GeographicArea? {
        return (getDBObject(DBObjectType.GEOGRAPHIC_AREA, id, changeInc, requestingHandler) as GeographicArea?)
    }

    fun getGroup(id: Int, changeInc: Int, requestingHandler: LocalDBHandler): Group? {
        return (getDBObject(DBObjectType.GROUP, id, changeInc, requestingHandler) as Group?)
    }

    fun getIncidentRule(id: Int, changeInc: Int, requestingHandler: LocalDBHandler): IncidentRule? {
        return (getDBObject(DBObjectType.INCIDENT_RULE, id, changeInc, requestingHandler) as IncidentRule?)
    }

    fun getQualification(id: Int, changeInc: Int, requestingHandler: LocalDBHandler): Qualification? {
        return (getDBObject(DBObjectType.QUALIFICATION, id, changeInc, requestingHandler) as Qualification?)
    }

    fun getUser(id: Int, changeInc: Int, requestingHandler: LocalDBHandler): User? {
        return (getDBObject(DBObjectType.USER, id, changeInc, requestingHandler) as User?)
    }

    // ----------------------------------------------------------------------------------------------- //
    //                                                                                //
    //                             PRIVATE methods                                                //
    //                                                                                //
    // ----------------------------------------------------------------------------------------------- //

    private fun cleanOngoingRequestIfNeeded() {
        synchronized(ongoingRequests) {
            var idxToRemove: MutableList<DBObjectKey> = mutableListOf()

            val now = Date().time
            // Keys are collected first and removed after the loop, because removing from the
            // HashMap while iterating it would throw ConcurrentModificationException.
            ongoingRequests.forEach {
                val or = ongoingRequests[it.key]
                // Strictly greater: an entry sent at 1000 ms is kept at 6000 ms and purged at 6001
                // ms. A missing value counts as time 0, which always exceeds the limit.
                if (now - (or?.requestDateTime ?: 0L) > ongoingRequestsMaxAge) {
                    idxToRemove.add(it.key)
                }
            }

            VeldaLiaLog.d("cleanOngoingRequestIfNeeded - OngoingRequests : ${ongoingRequests.size} to remove : ${idxToRemove.size}")

            idxToRemove.forEach {
                ongoingRequests.remove(it)
            }
        }
    }

    /**
     *
     * Retourne l'objet Base de données local demandé.
     * Si l'objet est absent ou si le changeInc demandé > changInc de l'objet stocké,
     * alors une requête est envoyée au serveur afin d'effectuer un refresh de la table.
     *
     * [dbObjectType] type d'objet demandé. Se reporter à DBObjectType.
     * [dbObjectId] id de l'objet.
     * [dbObjectChangeInc] ChangeInc attendu sur l'objet demandé.
     * [requestingHandler] LocalDBHandler récupérant l'objet afin de mémorisation des appels daansOngoingRequests.
     *
     * @return l'objet Database local demandé s'il est présent et à jour, null sinon.
     */
    private fun getDBObject(dbObjectType: DBObjectType, dbObjectId: Int, dbObjectChangeInc: Int, requestingHandler: LocalDBHandler): DBObject? {
        VeldaLiaLog.v("getting dbObject ${dbObjectType}, id: ${dbObjectId}, changeInc: ${dbObjectChangeInc}")

        // Local lookup by type; ROLE and RIGHT can be read here although no public getter exposes
        // them.
        val dbObj = when (dbObjectType) {
            DBObjectType.COMMUNITY -> dbAdapter.getCommunity(dbObjectId)
            DBObjectType.ROLE -> dbAdapter.getRole(dbObjectId)
            DBObjectType.RIGHT -> dbAdapter.getRight(dbObjectId)
            DBObjectType.USER -> dbAdapter.getUser(dbObjectId)
            DBObjectType.GROUP -> dbAdapter.getGroup(dbObjectId)
            DBObjectType.GEOGRAPHIC_AREA -> dbAdapter.getGeographicArea(dbObjectId)
            DBObjectType.ALERT_RULE -> dbAdapter.getAlertRule(dbObjectId)
            DBObjectType.CRISIS_RULE -> dbAdapter.getCrisisRule(dbObjectId)
            DBObjectType.INCIDENT_RULE -> dbAdapter.getIncidentRule(dbObjectId)
            DBObjectType.QUALIFICATION -> dbAdapter.getQualification(dbObjectId)
            DBObjectType.CHANNEL_RULE -> dbAdapter.getChannelRule(dbObjectId)
        }

        // The key carries the requested changeInc along with the id, while the request message
        // sends only the id.
        val objectId = AttrObjectId(dbObjectId, dbObjectChangeInc)
        val objectKey = DBObjectKey(dbObjectType.value, objectId)

        // Objet présent mais changeInc == 0 : une synchro est forcée si l'objet est trop ancien.
        if (null != dbObj && 0 == dbObjectChangeInc) {
            val now = Date().time
            // A null dateTime counts as 0 and always triggers a refresh. Example: stored 6 minutes
            // ago, 360000 > 300000, so a request is launched, yet the test below still returns the
            // stored copy when its changeInc is 0 or more.
            if (now - (dbObj.dateTime ?: 0L) > unknownChangeIncObjectMaxAge) {
                launchDatabaseRequest(objectKey, requestingHandler)
            }
        }

        // L'objet n'existe pas encore dans la base locale ou n'a pas le bon changeInc. Une requète est lancée au serveur.
        return if (null == dbObj || dbObjectChangeInc > dbObj.changeInc) {
            // Example: stored changeInc 3, requested 5, so a request is sent and null returned;
            // requested 3 or 2 returns the stored object with no server traffic.
            launchDatabaseRequest(objectKey, requestingHandler)
            null
        } else {
            dbObj
        }
    }

    @Synchronized private fun init(): Boolean {
        VeldaLiaLog.i("LocalDBManager.init ...")

        // instance is already assigned by instantiate here; mapping the listener and registering
        // the team-management service and the handler route incoming responses to
        // onGtwMessageReceived.
        gatewayClientHandler.mapCallbackInterface(instance as IGatewayClientListener)
        gatewayClientHandler.registerMsgService(Id.Service.SVC_TEAM_MNGT)
        gatewayClientHandler.registerHandler()

        VeldaLiaLog.i("LocalDBManager.init done")

        return true
    }

    /**
     * Effectue une demande de mise à jour auprès du serveur.
     *
     * @param objectKey clé identifiant l'objet demandé.
     * @param handler [LocalDBHandler] du [LocalDBManager] à l'origine de la requète.
     */
    @Synchronized private fun launchDatabaseRequest(objectKey: DBObjectKey, handler: LocalDBHandler) {

        // Expired entries are purged first, so a request whose response never came is sent again
        // instead of being merged into the stale entry.
        cleanOngoingRequestIfNeeded()

        synchronized(ongoingRequests) {
            // Requète déjà demandée, ID noté, validation de la fin de traitement par le LocalDBHandler.
            val onGoingRequest = ongoingRequests[objectKey]
            // Deduplication: a later caller for the same key only joins the handler list, compared
            // by identity so one handler is notified once, and no new message is sent.
            if (null != onGoingRequest) {
                var idAlreadyRegistered = false

                onGoingRequest.handlerList.forEach {
                    if (it === handler )
                            idAlreadyRegistered = true
                }

                if (!idAlreadyRegistered)
                    onGoingRequest.handlerList.add(handler)

                return
            }
        }

        // Pas de requête en cour, on envoie notre demande au serveur.
        val msg = MsgGetDBObjectReq()
        // Only type, database id and user language are sent; the answer is matched back by
        // rebuilding a DBObjectKey from the response's type and id.
        msg.objectType(objectKey.objectType())
        msg.objectId(objectKey.objectId().objectDbId())
        msg.userLang(VeldaLiaAppContext.userLanguage())

        val or =  OngoingRequest()
        // requestDateTime, in epoch milliseconds, is what cleanOngoingRequestIfNeeded ages
        // against.
        with(or) { requestDateTime = Date().time
            handlerList.add(handler)
        }

        // The entry is stored before the send, so the response handler always finds it.
        ongoingRequests[objectKey] = or

        gatewayClientHandler.sendMessage(msg)

        VeldaLiaLog.d("LocalDBManager.launchDatabaseRequest - Message MsgGetDBObjectReq sent (ObjectId = ${objectKey.objectId().dumpLine()})")
    }

    /**
     * Only MsgGetDBObjectResp is handled; every other gateway message is ignored.
     */
    override fun onGtwMessageReceived(msg: GatewayClientMessage) {
        when (msg) {
            is MsgGetDBObjectResp -> onMsgGetDBObjectResp(msg)
        }
    }

    /**
     * Status changes are ignored; pending requests are cleared only by age or by a response.
     */
    override fun onGtwStatusChanged(status: GatewayClientManager.GatewayClientStatus) {
    }

    private fun onMsgGetDBObjectResp(resp: MsgGetDBObjectResp) {
        val statusObjectType = resp.objectType()
        val objectId = resp.objectId()
        val objectKey = DBObjectKey(statusObjectType, objectId)
        val dbObjectType = DBObjectType.fromValue(resp.objectType())

        // A response whose type does not map to a DBObjectType returns before touching the map,
        // leaving any waiting entry to expire by age.
        if (null == dbObjectType)
                return

        synchronized(ongoingRequests) {
            val onGoingRequest = ongoingRequests[objectKey]

            // Result byte 1 with data is the only path that writes to the database; any other
            // result, or missing data, notifies the waiting handlers of an error instead.
            if (1.toByte() == resp.result() && null != resp.objectData()) {
                when (dbObjectType) {
                    DBObjectType.COMMUNITY -> dbAdapter.insert(Community(resp.objectId(), resp.objectData()))
                    DBObjectType.ROLE -> dbAdapter.insert(Role(resp.objectId(), resp.objectData()))
                    DBObjectType.RIGHT -> dbAdapter.insert(Right(resp.objectId(), resp.objectData()))
                    DBObjectType.USER -> dbAdapter.insert(User(resp.objectId(), resp.objectData()))
                    DBObjectType.GROUP -> dbAdapter.insert(Group(resp.objectId(), resp.objectData()))
                    DBObjectType.GEOGRAPHIC_AREA -> dbAdapter.insert(GeographicArea(resp.objectId(), resp.objectData()))
                    DBObjectType.ALERT_RULE -> dbAdapter.insert(AlertRule(resp.objectId(), resp.objectData()))
                    DBObjectType.CRISIS_RULE -> dbAdapter.insert(CrisisRule(resp.objectId(), resp.objectData()))
                    DBObjectType.INCIDENT_RULE -> dbAdapter.insert(IncidentRule(resp.objectId(), resp.objectData()))
                    DBObjectType.QUALIFICATION -> dbAdapter.insert(Qualification(resp.objectId(), resp.objectData()))
                    DBObjectType.CHANNEL_RULE -> dbAdapter.insert(ChannelRule(resp.objectId(), resp.objectData()))
                }

                // Mise à jour des métadata.
                dbAdapter.deleteAllMetaData(dbObjectType, objectKey.objectId().objectDbId())

                // Deleting first makes the server's list the full metadata set, so names it no
                // longer sends do not linger; each entry stores its name, string value and integer
                // value.
                resp.metaDataList().forEach {
                    val md = MetaData(dbObjectType, objectKey.objectId().objectDbId(), it.dataName().string(), it.dataValueStr().string(), it.dataValueInt())
                    dbAdapter.insert(md)
                }

                // A response with no pending entry, for example one arriving after its entry
                // expired, still updates the database but notifies no one.
                if (null == onGoingRequest)
                    return

                // fireHandlerEvent
                onGoingRequest.handlerList.forEach {
                    // Each handler registered through launchDatabaseRequest receives one call,
                    // using the id taken from the response.
                    it.fireObjectLoaded(dbObjectType, objectKey.objectId().objectDbId())
                }

                // The entry is removed once its handlers have been notified.
                ongoingRequests.remove(objectKey)

            } else if (null != onGoingRequest) {

                // fireHandlerEvent
                onGoingRequest.handlerList.forEach {
                    it.fireObjectError(dbObjectType, objectKey.objectId().objectDbId())
                }

                // With the entry gone, the next getDBObject for this key that needs the server
                // sends a fresh request.
                ongoingRequests.remove(objectKey)

            }
        }
    }

    /**
     * One pending server request: the time it was sent in epoch milliseconds and the distinct
     * handlers waiting for its outcome.
     */
    private class OngoingRequest {
        var requestDateTime = (0).toLong()
        val handlerList = mutableListOf<LocalDBHandler>()
    }
}
