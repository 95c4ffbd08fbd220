/*
 * Builds incident-creation requests and sends them through the gateway once any attached media
 * have been uploaded, and reads local incident events linked to channel rules so they can be
 * listed or marked read. In sendIncident, getUploadSingle starts every upload and waits for all
 * media ids. The request is then built from the incident type and sent with a 15 second timeout.
 * The singleton's media and local event handlers are shared by every caller.
 */
package com.veldalia.incidentmgr

import com.veldalia.gtwinterface.RxGateway
import com.veldalia.gtwinterface.attrs.AttrLocation
import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.gtwinterface.messages.AbsMsgResp
import com.veldalia.gtwinterface.messages.incident.MsgIncidentCreateReq
import com.veldalia.gtwinterface.messages.incident.MsgIncidentCreateResp
import com.veldalia.gtwinterface.messages.textmemo.MsgSosCreateTextMemoReq
import com.veldalia.gtwinterface.messages.textmemo.MsgSosCreateTextMemoResp
import com.veldalia.localeventmgr.LocalEventHandler
import com.veldalia.localeventmgr.events.Event
import com.veldalia.mediamgr.MediaFileUploadInfo
import com.veldalia.mediamgr.MediaHandler
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * As an object, a single instance and its two handlers serve the whole process.
 */
object IncidentManager {

    // Static attributes
    private val mediaHandler = MediaHandler()
    private val localEventHandler = LocalEventHandler()

    // Functions
    private fun getMsgCreateTextMemoReq(incidentForm: IncidentForm, medias: List<Long>): MsgSosCreateTextMemoReq {
        val msgReq = MsgSosCreateTextMemoReq()

        msgReq.dateTime = Date().time

        val attrLocation = AttrLocation()
        // A form without a location still sends an empty AttrLocation rather than none.
        incidentForm.location?.let {
            attrLocation.location = it.toLocation()
        }
        msgReq.location = attrLocation

        msgReq.content = incidentForm.toJson()

        if (medias.isNotEmpty()) {
            msgReq.mediaIdList.addAll(medias)
        }

        return msgReq
    }

    /**
     * The defaults of 0 mean a CLASSIC incident is sent with crisisId 0, and a CRISIS incident
     * with incidentRuleId 0.
     */
    private fun getMsgIncidentCreateReq(incidentRuleId: Int = 0, incidentForm: IncidentForm, medias: List<Long>, crisisId: Long = 0): MsgIncidentCreateReq {
        val msgReq = MsgIncidentCreateReq()

        msgReq.dateTime = Date().time

        val attrLocation = AttrLocation()
        incidentForm.location?.let {
            attrLocation.location = it.toLocation()
        }
        msgReq.location = attrLocation

        msgReq.incidentRuleId = incidentRuleId

        msgReq.content = incidentForm.toJson()

        // Medias
        msgReq.attachedMedias = medias

        msgReq.crisisId = crisisId

        return msgReq
    }

    private fun getUploadSingle(medias: List<MediaFileUploadInfo>): Single<List<Long>> {
        // With no media this returns an already-completed empty list, so zip is never asked to
        // combine zero sources.
        if (medias.isEmpty()) {
            return Single.just(listOf())
        }

        val uploadSingleList: MutableList<Single<Long>> = ArrayList(medias.size)

        // For each media, we do an upload. We associate the next single activation to the upload finish.
        medias.forEach {
            // The upload starts here, when sendIncident is called, not when the returned Single is
            // subscribed.
            mediaHandler.uploadMedia(it)

            // A finished upload that has no mediaId is reported as 0.
            val singleLong = it.uploadCompleteObservable().toSingle {
                // Return the mediaId from the MediaFileUpload Object !
                it.mediaId ?: 0L
            }

            uploadSingleList.add(singleLong)
        }

        // zip emits only after every upload Single has emitted, and the ids stay in the same order
        // as the medias list.
        return Single.zip(uploadSingleList) { it }.map { it.toList() as List<Long> }

    }

    // Get the incidents for everything that is coming from a channel rule and not expired yet
    fun getIncidentsForChannelRules(): List<Event> {
        // Only INCIDENT events that carry a channel rule id are kept.
        val alertChannelIncidents = localEventHandler.getEvents(Event.EventType.INCIDENT)
            .filter {
                it.getIncidentChannelRuleId() != null
            }
            .filter {
                // Keep only the ones that did not expire yet.
                // A validity time stamp of 0 means : doesn't expire.
                if (it.validityDateTime <= Date().time && it.validityDateTime != 0L) {
                    return@filter false
                }

                true
            }

        return alertChannelIncidents
    }

    fun markIncidentsAsReadForChannelRule(channelRuleId: Int) {
        // Expired incidents are excluded before matching, so they are never marked read here.
        val incidentsForChannelRules = IncidentManager.getIncidentsForChannelRules()

        val incidentsToRead = incidentsForChannelRules.filter {
            it.getIncidentChannelRuleId() == channelRuleId
        }.filter {
            // A readDateTime of 0 is treated as unread, so incidents already read are not marked
            // again.
            it.readDateTime == 0L
        }

        incidentsToRead.forEach {
            localEventHandler.markEventAsRead(it.eventId)
        }
    }

    // Send the incident Function
    fun sendIncident(incident: Incident, medias: List<MediaFileUploadInfo>) : Single<AbsMsgResp> {

        val uploadSingle = getUploadSingle(medias)

        // The request is built only after all media ids are known, so it always carries the ids of
        // the uploads that finished.
        return uploadSingle.flatMap {
            val mediaIdList = it

            val msgReq: Pair<AbsMsgReq, Class<out AbsMsgResp>>

            when (incident.type) {
                Incident.Type.CLASSIC -> {
                    // An exception thrown inside flatMap reaches the subscriber as an error of the
                    // returned Single; it is not thrown to the caller of sendIncident.
                    val incidentRuleId = incident.incidentRuleId ?: throw IllegalArgumentException ("Can't create an incident without a ruleId")

                    msgReq = Pair(getMsgIncidentCreateReq(incidentRuleId = incidentRuleId, incidentForm = incident.incidentForm, medias = mediaIdList), MsgIncidentCreateResp::class.java)

                }
                Incident.Type.MEMO_TEXT -> {
                    msgReq = Pair(getMsgCreateTextMemoReq(incident.incidentForm, mediaIdList), MsgSosCreateTextMemoResp::class.java)
                }
                Incident.Type.CRISIS -> {
                    msgReq = Pair(getMsgIncidentCreateReq(incidentForm = incident.incidentForm, medias = mediaIdList, crisisId = incident.crisisId), MsgIncidentCreateResp::class.java)
                }
                else -> {
                    throw IllegalArgumentException("Unknown incident type for creation : ${incident}")
                }
            }

            // If the gateway does not answer within 15 seconds, the Single fails with a timeout
            // error.
            RxGateway.sendRequest(msgReq.first, msgReq.second).timeout(15L, TimeUnit.SECONDS)
        }
    }
}
