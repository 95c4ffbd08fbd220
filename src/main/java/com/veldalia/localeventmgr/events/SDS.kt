/*
 * Holds the state of one SDS, filled either field by field through the empty constructor or from a
 * gateway AttrEventV2. The event constructor first copies identifiers and timestamps straight from
 * the event. It then parses the event's JSON parameters string into the message text, areas,
 * nature, destinator, answers, reply target and relative event, and wraps each attached media.
 * isNotificationPeriodTime later uses the copied eventDateTime to decide whether the SDS is still
 * recent enough to notify.
 */
package com.veldalia.localeventmgr.events

import com.veldalia.gtwinterface.attrs.AttrEventV2
import com.veldalia.localeventmgr.SdsNature
import com.veldalia.localeventmgr.SendingStatus
import com.veldalia.localeventmgr.events.Event.RelativeEventType
import com.veldalia.mediamgr.MediaFileUploadInfo
import com.veldalia.mediamgr.media.EventMedia
import com.veldalia.securityrulemgr.Answer
import com.veldalia.securityrulemgr.SDSReplyTo
import com.veldalia.utils.VeldaLiaLog

import org.json.JSONObject

open class SDS {
    companion object {
        @JvmStatic
        val NUMBER_UNDEFINED = -1
    }

    var sdsContentType: Int = 0

    // Upload information about the medias attached to this SDS
    var mediaFileUploadInfo: MediaFileUploadInfo? = null

    var message : String = ""
    var areaList : String = ""
    var relativeEventType : RelativeEventType = RelativeEventType.NO_RELATIVE_EVENT
    var nature : SdsNature = SdsNature.UNKNOWN
    var status : SendingStatus = SendingStatus.NONE
    var destinatorChangeInc: Int = 0
    var destinatorId: Int = 0
    var receiveUserNb : Int = 0
    var readUserNb : Int = 0

    var originatorId : Int = 0
    var originatorChangeInc : Int = 0

    var eventId : Long = 0
    var eventDateTime : Long = 0
    var validityDateTime : Long = 0
    var receiveDateTime : Long = 0
    var readDateTime : Long = 0
    var unconcernedDateTime : Long = 0
    var destUserNb : Int = 0


    var eventLocalId : Int = 0
    var sdsType : Int = 0
    var answerList : MutableList<Answer> = mutableListOf()
    var sdsReplyTo : SDSReplyTo = SDSReplyTo()
    var mediaList: MutableList<EventMedia> = mutableListOf()

    var areaSelector : Int = 0
    var relativeEventId : Long = 0

    /**
     * Equals 172,800,000 ms, which still fits in an Int; it is widened to Long when compared.
     */
    private val MAX_EVENT_AGE_FOR_NOTIFICATION: Int = 2 * 24 * 60 * 60 * 1000  // In ms: two days


    constructor() {
    }

    constructor(attrEvent: AttrEventV2) {
        eventId = attrEvent.eventId()
        originatorId = attrEvent.userId().objectDbId()
        originatorChangeInc = attrEvent.userId().objectChangeInc()
        eventDateTime = attrEvent.eventDateTime()
        validityDateTime = attrEvent.validityDateTime()
        receiveDateTime = attrEvent.receiveDateTime()
        readDateTime = attrEvent.readDateTime()
        unconcernedDateTime = attrEvent.unconcernedDateTime()

        // Any exception in parsing is logged and swallowed. Fields set before the failure keep
        // their values and later ones keep their defaults.
        try {
            var jsonObject = JSONObject()
            // An empty parameters string leaves an empty object, so every opt* call below returns
            // its default (0 or an empty string).
            if (attrEvent.parameters().string().length > 0) {
                jsonObject = JSONObject(attrEvent.parameters().string())
            }
            val sosCtxId = jsonObject.optLong("sosCtxId")
            val crisisCtxId = jsonObject.optLong("crisisCtxId")
            val channelRuleCtxId = jsonObject.optInt("channelRuleId")
            // The first non-zero id wins, in the order sos, crisis, channel rule. For example,
            // sosCtxId 0 and crisisCtxId 7 give CRISIS_RELATIVE_EVENT with id 7. If all three are
            // zero, the type stays NO_RELATIVE_EVENT.
            if (sosCtxId != 0L) {
                relativeEventType = RelativeEventType.ALERT_RELATIVE_EVENT
                relativeEventId = sosCtxId
            } else if (crisisCtxId != 0L) {
                relativeEventType = RelativeEventType.CRISIS_RELATIVE_EVENT
                relativeEventId = crisisCtxId
            } else if (channelRuleCtxId != 0) {
                relativeEventType = RelativeEventType.CHANNEL_RULE_RELATIVE_EVENT
                relativeEventId = channelRuleCtxId.toLong()
            }
            eventLocalId = jsonObject.optInt("sdsLocalId")
            sdsType = jsonObject.optInt("sdsType")
            message = jsonObject.optString("sdsContent")
            areaSelector = jsonObject.optInt("sdsAreaSelector")
            areaList = jsonObject.optString("sdsAreaList")
            // The integer is narrowed to a byte before lookup, so only its low 8 bits count.
            nature = SdsNature.fromValue(jsonObject.optInt("nature").toByte())
            destinatorId = jsonObject.optInt("destinator")
            val answers = jsonObject.optJSONArray("answers")
            if (answers != null) {
                for (i in 0 until answers.length()) {
                    val answer = answers.getJSONObject(i)
                    // getInt and getString throw when a key is missing. That aborts the rest of
                    // the parsing, including the media copy, while answers already added stay in
                    // the list.
                    val id = answer.getInt("id").toShort()
                    val label = answer.getString("label")
                    val color = answer.getString("color")
                    answerList.add(Answer(id, label, color))
                }
            }
            val inReplyTo = jsonObject.optJSONObject("replyTo")
            if (inReplyTo != null) {
                val id = inReplyTo.optLong("id")
                val content = inReplyTo.optString("content")
                sdsReplyTo = SDSReplyTo(id,content)
            }
            // Medias are copied only if all JSON parsing above succeeded.
            attrEvent.medias().forEach { attrMedia ->
                mediaList.add(EventMedia(attrMedia))
            }
        } catch (e: Exception) {
            VeldaLiaLog.e(e.message, e)
        }
    }

    fun isNotificationPeriodTime(): Boolean {
        // Check if the alert notification can be performed: this depends on the event age
        return System.currentTimeMillis() - eventDateTime <= MAX_EVENT_AGE_FOR_NOTIFICATION
    }
}
