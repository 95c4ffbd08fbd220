/*
 * Wraps one event built from an AttrEventV2 and exposes its JSON parameter string through typed
 * accessors. The secondary constructor copies the header fields and gathers media from both the
 * JSON "Attachments" array and the attribute's media list. It then sets the read time and,
 * depending on the type and the context ids in the JSON, links the event to an alert, a crisis or
 * a channel rule. Every getter re-parses parameters through getJsonObject, so editing parameters
 * later changes what the getters return. relativeEventType, relativeEventId, mediaList and
 * guestList keep the values set at construction.
 */
package com.veldalia.localeventmgr.events

import android.location.Location

import com.veldalia.gtwinterface.attrs.AttrDBAlertRuleV4
import com.veldalia.gtwinterface.attrs.AttrEventV2
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.enums.AlertEndReason
import com.veldalia.gtwinterface.enums.SosLaunchType
import com.veldalia.incidentmgr.IncidentForm
import com.veldalia.localdbmgr.dbObjects.CrisisRule
import com.veldalia.localdbmgr.dbObjects.RoleInGroup
import com.veldalia.localeventmgr.ActionStatus
import com.veldalia.localeventmgr.SdsNature
import com.veldalia.localeventmgr.SurveyDefinition
import com.veldalia.mediamgr.media.EventMedia
import com.veldalia.mediamgr.media.MediaType
import com.veldalia.security_plan.Action
import com.veldalia.security_plan.FollowUpField
import com.veldalia.security_plan.Guest
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog

import org.json.JSONObject

/**
 * The no-arg constructor leaves every field at its default: UNDEFINED type, empty parameters, no
 * relative event, empty lists and zero ids. The AttrEventV2 constructor builds on it.
 */
class Event() {
    var type = EventType.UNDEFINED
    /**
     * Raw JSON text that every getter below parses on demand. It is empty when the server sent
     * none, and then every getter returns its fallback.
     */
    var parameters = ""
    /**
     * Set only by the AttrEventV2 constructor. It tells which kind of id relativeEventId holds.
     */
    var relativeEventType = RelativeEventType.NO_RELATIVE_EVENT
    var mediaList = MutableList(0) { _ -> EventMedia() }
    var guestList: MutableList<Guest> = mutableListOf()
    var eventId : Long = 0
    var eventDateTime : Long = 0
    var validityDateTime : Long = 0
    var userId = 0
    var userChangeInc = 0
    var communityId = 0
    var communityChangeInc = 0
    var readDateTime : Long = 0
    var receiveDateTime : Long = 0
    var unconcernedDateTime : Long = 0
    /**
     * An alert context id, a crisis context id or a channel rule id, as chosen by
     * relativeEventType. It stays 0 when no link was found.
     */
    var relativeEventId : Long = 0
    var actionItemId = 0
    companion object {
        /**
         * JSON key read by getActionItemState.
         */
        const val itemStateJSONParameterName = "itemState"
        /**
         * Values compared against the "inviteRole" parameter. Only INVITE_ROLE_MANAGER is tested,
         * in getCrisisInvitedAsManager.
         */
        const val INVITE_ROLE_DESTINATION = 0
        const val INVITE_ROLE_MANAGER = 1
    }

    /**
     * Compared in isNotificationPeriodTime against a millisecond difference, so the unit is
     * milliseconds.
     */
    private val MAX_EVENT_AGE_FOR_NOTIFICATION = 172800000 // 48 * 60 * 60 * 1000

    /**
     * Parse failures are logged and turned into an empty object, so callers never see an exception
     * and every getter falls back to its default value.
     */
    private fun getJsonObject() : JSONObject {
        if (parameters.isNotEmpty()) {
            try {
                return JSONObject(parameters)
            } catch (ex: Exception) {
                VeldaLiaLog.e("Can't parse parameters as JSONObject: $parameters", ex)
            }
        }
        return JSONObject()
    }

    /**
     * Each typed helper checks has() first and returns a zero-like default for a missing key. A
     * present key is read with org.json's lenient opt conversion, so a value that cannot be
     * converted also yields that type's opt default. Each call parses the JSON twice.
     */
    private fun getJsonParameterBoolean(name : String) : Boolean {
        return if (getJsonObject().has(name)) getJsonObject().optBoolean(name) else false
    }

    /**
     * The value is read as an Int and narrowed, so it wraps outside -128..127. For example, 200
     * becomes -56.
     */
    private fun getJsonParameterByte(name : String) : Byte {
        return if (getJsonObject().has(name)) getJsonObject().optInt(name).toByte() else 0.toByte()
    }

    private fun getJsonParameterDouble(name : String) : Double {
        return if (getJsonObject().has(name)) getJsonObject().optDouble(name) else 0.0
    }

    private fun getJsonParameterFloat(name : String) : Float {
        return if (getJsonObject().has(name)) getJsonObject().optDouble(name).toFloat() else 0.0f
    }

    private fun getJsonParameterInt(name : String) : Int {
        return if (getJsonObject().has(name)) getJsonObject().optInt(name) else 0
    }

    private fun getJsonParameterLong(name : String) : Long {
        return if (getJsonObject().has(name)) getJsonObject().optLong(name) else 0L
    }

    private fun getJsonParameterString(name : String) : String {
        return if (getJsonObject().has(name)) getJsonObject().optString(name) else ""
    }

    /**
     * Copies the header fields first because getJsonObject and the type checks below need
     * parameters and type to be set. User and community ids are split into a db id and a change
     * counter.
     */
    constructor(attrEventV2: AttrEventV2) : this() {
        eventId = attrEventV2.eventId()
        eventDateTime = attrEventV2.eventDateTime()
        validityDateTime = attrEventV2.validityDateTime()
        type = EventType.from(attrEventV2.type())
        userId = attrEventV2.userId().objectDbId()
        userChangeInc = attrEventV2.userId().objectChangeInc()
        communityId = attrEventV2.communityId().objectDbId()
        communityChangeInc = attrEventV2.communityId().objectChangeInc()
        parameters = attrEventV2.parameters().string()
        // Parsed once here and reused for the media and guest arrays. The relative-event lookups
        // below still parse again through the helpers.
        val paramsObject = getJsonObject()

        // Media list
        paramsObject.optJSONArray("Attachments")?.let {
            for (i in 0 until it.length()) {
                val obj = it[i] as JSONObject
                mediaList.add(EventMedia(obj))
            }
        }
        for (media in attrEventV2.medias()) {
            val eventMedia = EventMedia(media)
            mediaList.add(eventMedia)
        }

        // Compute readDateTime
        // Unread events of the current user are marked as read now, except ALERT_STOPPED events
        readDateTime =
            if (attrEventV2.userId().objectDbId() == VeldaLiaSettingsProxy.userId() && attrEventV2.readDateTime() == 0L && type != EventType.ALERT_STOPPED) {
                System.currentTimeMillis()
            } else {
                attrEventV2.readDateTime()
            }

        // Dates
        receiveDateTime = attrEventV2.receiveDateTime()
        unconcernedDateTime = attrEventV2.unconcernedDateTime()

        // Relative events
        when (type) {
            EventType.ALERT_ONGOING, EventType.ALERT_INVITE, EventType.ALERT_TRANSMITTER_LEFT, EventType.ALERT_STOPPED -> {
                relativeEventType = RelativeEventType.ALERT_RELATIVE_EVENT
                // Alert-family events read the key "SOSctxId". JSON keys are case-sensitive, so
                // this is a different key from the "sosCtxId" read in the branches below.
                relativeEventId = getJsonParameterLong("SOSctxId")
                if (type == EventType.ALERT_TRANSMITTER_LEFT || type == EventType.ALERT_STOPPED) {
                    // Add the bin file media if missing
                    if (mediaList.none { it.type == MediaType.ALERT_BIN_FILE_2 }) {
                        val media = EventMedia()
                        media.type = MediaType.ALERT_BIN_FILE_2
                        mediaList.add(media)
                    }
                }
            }

            EventType.CRISIS_ONGOING, EventType.CRISIS_INVITE, EventType.CRISIS_TERMINATED -> {
                relativeEventType = RelativeEventType.CRISIS_RELATIVE_EVENT
                relativeEventId = getJsonParameterLong("crisisCtxId")
                if (type == EventType.CRISIS_TERMINATED) {
                    // Add the bin file media if missing
                    if (mediaList.none { it.type == MediaType.CRISIS_BIN_FILE_2 }) {
                        val media = EventMedia()
                        media.type = MediaType.CRISIS_BIN_FILE_2
                        mediaList.add(media)
                    }
                }
            }

            // Plan, action, survey and guest events can point to an alert or a crisis. sosCtxId
            // wins when both are non-zero. When both are 0, relativeEventType stays
            // NO_RELATIVE_EVENT and relativeEventId stays 0.
            EventType.PLAN_BEGIN, EventType.ACTION, EventType.SURVEY_ONGOING, EventType.SURVEY_ANSWER, EventType.SURVEY_TERMINATED, EventType.GUESTS_INVITED -> {
                actionItemId = getJsonParameterInt("itemId")
                val sosCtxId = getJsonParameterLong("sosCtxId")
                val crisisCtxId = getJsonParameterLong("crisisCtxId")
                if (sosCtxId != 0L) {
                    relativeEventType = RelativeEventType.ALERT_RELATIVE_EVENT
                    relativeEventId = sosCtxId
                } else if (crisisCtxId != 0L) {
                    relativeEventType = RelativeEventType.CRISIS_RELATIVE_EVENT
                    relativeEventId = crisisCtxId
                }
                if (type == EventType.SURVEY_TERMINATED) {
                    // Add the bin file media if missing
                    if (mediaList.none { it.type == MediaType.SURVEY_BIN_FILE }) {
                        val media = EventMedia()
                        media.type = MediaType.SURVEY_BIN_FILE
                        mediaList.add(media)
                    }
                } else if (type == EventType.GUESTS_INVITED) {
                    paramsObject.optJSONArray("guests")?.let {
                        for (i in 0 until it.length()) {
                            val obj = it[i] as JSONObject
                            val id = obj.optInt("id")
                            val changeInc = obj.optInt("changeInc")
                            val label = obj.optString("label")
                            // This local shadows the event's type field only inside the loop. Each
                            // guest keeps the JSON string as its own type.
                            val type = obj.optString("type")

                            guestList.add(Guest(id, changeInc, label, type))
                        }
                    }
                }
            }
            EventType.INCIDENT -> {
                // incident lié à une alerte => passer sosCtxId
                // incident lié à une crise => passer crisisCtxId
                // incident lié à une channelRule => passer channelRuleId
                val sosCtxId = getJsonParameterLong("sosCtxId")
                val crisisCtxId = getJsonParameterLong("crisisCtxId")
                val channelRuleId = getJsonParameterInt("channelRuleId")
                // Checked in order, so the first non-zero id decides the link. Example: sosCtxId
                // 0, crisisCtxId 12 and channelRuleId 4 give a CRISIS_RELATIVE_EVENT with id 12.
                when {
                    sosCtxId != 0L -> {
                        relativeEventType = RelativeEventType.ALERT_RELATIVE_EVENT
                        relativeEventId = sosCtxId
                    }
                    crisisCtxId != 0L -> {
                        relativeEventType = RelativeEventType.CRISIS_RELATIVE_EVENT
                        relativeEventId = crisisCtxId
                    }
                    channelRuleId != 0 -> {
                        relativeEventType = RelativeEventType.CHANNEL_RULE_RELATIVE_EVENT
                        relativeEventId = channelRuleId.toLong()
                    }
                }
            }
            else -> {} // Do nothing
        }
    }

    // JSON parameters getters ----------------------------------------------------------------------------------------

    fun getActionComment() = getJsonParameterString("comment")
    /**
     * Returns null, not an empty string, when there is no "input" object or it has no "text" key.
     */
    fun getActionFreeText() : String? {
        val input = getJsonObject().optJSONObject("input")
        return if (input != null && input.has("text")) input.optString("text") else null
    }
    /**
     * Only GUESTS_INVITED events have a role. A missing "role" key on such an event returns 0, not
     * null.
     */
    fun getActionGuestRole() : Int? = if (type == EventType.GUESTS_INVITED) getJsonParameterInt("role") else null
    fun getActionItemOwner() = getJsonParameterInt("itemOwner")
    fun getActionItemState(): ActionStatus {
        return ActionStatus.getFromValue(getJsonParameterByte(itemStateJSONParameterName))
    }
    /**
     * Each selected answer must be an Int in the JSON and is narrowed to a Byte. For example, 300
     * becomes 44.
     */
    fun getActionSelectAnswerList(): ArrayList<Byte> { // list of return values of chosen items from pick list
        val list = ArrayList<Byte>()
        val input = getJsonObject().optJSONObject("input")
        if (input != null) {
            val selectedAnswers = input.optJSONArray("selectedAnswers")
            selectedAnswers?.let {
                for (i in 0 until it.length()) {
                    val value = it.get(i)
                    list.add((value as Int).toByte())
                }
            }
        }
        return list
    }
    fun getActions(): List<Action> {
        if (type == EventType.PLAN_BEGIN) {
            // For a missing array an empty string is passed, and Action.getActionsFromJson decides
            // what that yields.
            val jsonArray = getJsonObject().optJSONArray("actions") // array is actually nullable
            val actionsString = jsonArray?.toString() ?: ""
            return Action.getActionsFromJson(actionsString)
        } else {
            return mutableListOf()
        }
    }
    fun getAlertBatteryLevel() = getJsonParameterInt("Battery")
    /**
     * The alert end getters are gated on ALERT_STOPPED and return null for every other type.
     */
    fun getAlertEndMessage() = if (type == EventType.ALERT_STOPPED) getJsonParameterString("endMessage") else null
    fun getAlertEndReason() = if (type == EventType.ALERT_STOPPED) AlertEndReason.fromValue(getJsonParameterByte("endReason")) else null
    /**
     * Null means the key is absent or the event is not linked to an alert. That keeps a real 0
     * distinct from "not sent".
     */
    fun getAlertInteractionMode() : Byte? {
        return if (relativeEventType == RelativeEventType.ALERT_RELATIVE_EVENT && getJsonObject().has("interactionMode")) getJsonParameterByte("interactionMode") else null
    }
    /**
     * A missing "interruptDateTime" reaches the conversion as 0.
     */
    fun getAlertInterruptDateTime() = VeldaLiaAppContext.convertTimeFromWindowsToLinux(getJsonParameterLong("interruptDateTime"))
    fun getAlertInterruptUserId() = getJsonParameterInt("interruptUserId")
    fun getAlertInviteMessage() = if (type == EventType.ALERT_INVITE) getJsonParameterString("InviteMessage") else ""
    /**
     * Returns null for other types, while getAlertInviteMessage returns an empty string in the
     * same case.
     */
    fun getAlertInviteRole() = if (type == EventType.ALERT_INVITE) getJsonParameterInt("InviteRole") else null
    fun getAlertIssuerCanLeave(): Boolean {
        return getJsonParameterBoolean("issuerCanLeave")
    }
    fun getAlertLastQualification(): Byte? {
        return if (type == EventType.ALERT_STOPPED) getJsonParameterByte("LastQualification") else null
    }
    /**
     * An unknown or missing launch type code falls back to WM_APP.
     */
    fun getAlertLaunchType(): SosLaunchType {
        val launchType = SosLaunchType.fromValue(getJsonParameterByte("LaunchType"))
        return launchType ?: SosLaunchType.WM_APP
    }
    /**
     * Reads the same "TerminatingUserId" key as getAlertTerminatingUserId, but only for
     * ALERT_TRANSMITTER_LEFT events.
     */
    fun getAlertLiveStoppedByUserId() = if (type == EventType.ALERT_TRANSMITTER_LEFT) getJsonParameterInt("TerminatingUserId") else null

    fun getAlertLocation(): Location {
        val lat = getJsonParameterDouble("Latitude")
        val lng = getJsonParameterDouble("Longitude")
        val acc = getJsonParameterFloat("Accuracy")
        // The "No Loc" provider is returned only when all three values are zero. Example: latitude
        // 0, longitude 0 and accuracy 5 still give a "CellId" location at 0,0.
        return if (lat == 0.0 && lng == 0.0 && acc == 0.0f) Location("No Loc") else Location("CellId").apply {
            latitude = lat
            longitude = lng
            accuracy = acc
        }
    }

    fun getAlertLocationAvailability(): Byte? {
        return if (relativeEventType == RelativeEventType.ALERT_RELATIVE_EVENT && getJsonObject().has("LocationAvailability")) getJsonParameterByte("LocationAvailability") else null
    }

    fun getAlertLocationPermissionGranted(): Byte? {
        return if (relativeEventType == RelativeEventType.ALERT_RELATIVE_EVENT && getJsonObject().has("LocationPermissionGranted")) getJsonParameterByte("LocationPermissionGranted") else null
    }
    fun getAlertRecordAudioPermissionGranted(): Boolean {
        // Only the value 1 counts as granted. Any other value, or a missing key, gives false.
        return getJsonParameterByte("RecordAudioPermissionGranted") == 1.toByte()
    }
    fun getAlertRequestedTriggerMode(): Byte? {
        // Reads lower-case "triggerMode", only for SOS_REQUESTED. getAlertTriggerMode reads
        // "TriggerMode" for any type.
        return if (type == EventType.SOS_REQUESTED) getJsonParameterByte("triggerMode") else null
    }
    fun getAlertRuleId(): Int {
        return getJsonParameterInt("AlertRuleId")
    }
    fun getAlertStartDateTime(): Long {
        // An ongoing alert starts at the event's own time. Every other type takes "startDateTime"
        // from the JSON and passes it through the conversion.
        return if (type == EventType.ALERT_ONGOING) {
            eventDateTime
        } else {
            VeldaLiaAppContext.convertTimeFromWindowsToLinux(getJsonParameterLong("startDateTime"))
        }
    }
    fun getAlertTerminatingUserId(): Int? {
        return if (type == EventType.ALERT_STOPPED) getJsonParameterInt("TerminatingUserId") else null
    }
    fun getAlertTriggerMode(): Byte {
        return getJsonParameterByte("TriggerMode")
    }
    fun getAlertVoiceInteractionMode(): AttrDBAlertRuleV4.InteractionModeEnum {
        // The mode is nested under a "parameters" object. Only the value 2 selects PHONE; any
        // other value, a missing key or a missing object gives WALKIE_TALKIE.
        return getJsonObject().optJSONObject("parameters")?.let {
            if (it.has("voiceInteractionMode")) {
                if (it.optInt("voiceInteractionMode") == 2) AttrDBAlertRuleV4.InteractionModeEnum.PHONE else AttrDBAlertRuleV4.InteractionModeEnum.WALKIE_TALKIE
            } else {
                AttrDBAlertRuleV4.InteractionModeEnum.WALKIE_TALKIE
            }
        } ?: AttrDBAlertRuleV4.InteractionModeEnum.WALKIE_TALKIE
    }
    /**
     * Returns the first media of the given type, so a placeholder added by the constructor also
     * counts.
     */
    fun getAttachmentId(type: MediaType): Long? {
        // return null if no attachment of this type exists
        val media = mediaList.firstOrNull { it.type == type }
        return media?.id
    }

    fun getCrisisEndDateTime() = VeldaLiaAppContext.convertTimeFromWindowsToLinux(getJsonParameterLong("endDateTime"))
    fun getCrisisInviteMessage() = getJsonParameterString("inviteMessage")
    /**
     * The invite role is read from "role" here. getCrisisInvitedAsManager reads "inviteRole".
     */
    fun getCrisisInviteRole() = getJsonParameterInt("role")
    fun getCrisisInvitedAsManager() = getJsonParameterInt("inviteRole") == INVITE_ROLE_MANAGER
    /**
     * Null when there is no "originator" object. Its missing id fields become 0.
     */
    fun getCrisisOriginator() = getJsonObject().optJSONObject("originator")?.let { AttrObjectId(it.optInt("id"), it.optInt("changeInc")) }
    /**
     * Builds a CrisisRule from the nested "crisisRule" object, or returns null when that object is
     * absent. Missing sub-objects leave the rule's defaults untouched.
     */
    fun getCrisisRuleFromEvent(): CrisisRule? {
        val crisisRuleObject = getJsonObject().optJSONObject("crisisRule")
        if (crisisRuleObject != null) {
            val crisisRule = CrisisRule()
            crisisRule.id = crisisRuleObject.optInt("id")
            crisisRule.changeInc = crisisRuleObject.optInt("changeInc")
            crisisRule.displayName = crisisRuleObject.optString("displayName")
            crisisRuleObject.optJSONObject("destGeographicArea")?.let {
                crisisRule.destGeographicAreaId = it.optInt("id")
                crisisRule.destGeographicAreaChangeInc = it.optInt("changeInc")
            }
            // Flattens each role's groups into one RoleInGroup per group. Example: roleId 2 with
            // groups 7 and 9 adds two entries that both carry role 2.
            crisisRuleObject.optJSONArray("groupsByRole")?.let {
                for (i in 0 until it.length()) {
                    val roleGroups = (it[i] as JSONObject)
                    val roleId = roleGroups.optInt("roleId").toByte()
                    roleGroups.optJSONArray("groups")?.let { groups ->
                        for (j in 0 until groups.length()) {
                            val group = (groups[j] as JSONObject)
                            crisisRule.groupsByRoleList.add(RoleInGroup(roleId, group.optInt("id"), group.optInt("changeInc")))
                        }
                    }
                }
            }
            // The sound configuration is stored as raw JSON text, or an empty string when absent.
            crisisRule.soundConfigurationString = crisisRuleObject.optJSONObject("soundConfiguration")?.toString() ?: ""

            crisisRuleObject.optJSONObject("parameters")?.let {
                crisisRule.color = if (it.has("color")) it.optString("color") else ""
                crisisRule.channelMode = if (it.has("channelMode")) it.optInt("channelMode").toByte() else 0.toByte()
            }

            return crisisRule
        } else {
            return null
        }
    }
    fun getCrisisStartDateTime() = VeldaLiaAppContext.convertTimeFromWindowsToLinux(getJsonParameterLong("startDateTime"))
    fun getCrisisTerminator() = getJsonObject().optJSONObject("terminator")?.let { AttrObjectId(it.optInt("id"), it.optInt("changeInc")) }
    fun getCrisisType() = getJsonParameterByte("crisisType")
    fun getEmergencyStateAlertRuleId() = getJsonParameterInt("alertRuleId")
    fun getEmergencyStateMessage() = getJsonParameterString("message")
    /**
     * Mirrors getActions: only PLAN_BEGIN events carry follow-up fields. A missing array passes an
     * empty string to the parser.
     */
    fun getFollowUp(): List<FollowUpField> {
        if (type == EventType.PLAN_BEGIN) {
            val jsonArray = getJsonObject().optJSONArray("followUp") // array is actually nullable
            val followUpString = jsonArray?.toString() ?: ""
            return FollowUpField.getFollowUpFieldsFromJson(followUpString)
        }else {
            return mutableListOf()
        }
    }
    fun getFollowUpEventDestinationNumber() = getJsonParameterInt("total")
    fun getFollowUpEventReadNumber() = getJsonParameterInt("read")
    fun getFollowUpEventReceivedNumber() = getJsonParameterInt("received")
    /**
     * Unknown or missing codes map to UNDEFINED through EventType.from.
     */
    fun getFollowUpEventType() = EventType.from(getJsonParameterInt("eventType"))
    fun getFollowUpOfEventId() = getJsonParameterLong("eventId")
    fun getIncidentChannelMessageNature(): SdsNature? {
        // Both incident getters test for the presence of "channelRuleId", not
        // "channelMessageNature". So a nature is decoded only for channel-rule incidents.
        return if (getJsonObject().has("channelRuleId")) SdsNature.fromValue(getJsonParameterByte("channelMessageNature")) else null
    }
    fun getIncidentChannelRuleId() : Int? {
        return if (getJsonObject().has("channelRuleId")) getJsonParameterInt("channelRuleId") else null
    }
    fun getIncidentForm(): IncidentForm? {
        // Hands IncidentForm the raw parameters string instead of a parsed object.
        return IncidentForm.fromJson(parameters)
    }
    fun getIncidentGeolocated(): Boolean {
        return getJsonObject().optJSONObject("parameters")?.optBoolean("geolocated") ?: false
    }
    fun getLogCollectionDestinationEmail() = getJsonParameterString("destinationEmail")
    /**
     * Uses -1 for a missing key so that it stays distinct from a user id of 0.
     */
    fun getLogCollectionRequestingUserId() = if (getJsonObject().has("requestingUserId")) getJsonParameterInt("requestingUserId") else -1
    /**
     * Survey getters are gated on type. getSurveyId is not, and returns 0 when the key is missing.
     */
    fun getSurveyActionId() = if (type == EventType.SURVEY_ONGOING || type == EventType.SURVEY_TERMINATED) getJsonParameterInt("actionId") else null
    fun getSurveyAnsweredItem() = if (type == EventType.SURVEY_ANSWER) getJsonParameterByte("surveyAnsweredItem") else null
    fun getSurveyDefinition() : SurveyDefinition? {
        return if (type == EventType.SURVEY_ONGOING || type == EventType.SURVEY_TERMINATED ) {
            getJsonObject().optJSONObject("surveyDefinition")?.let { SurveyDefinition(it, it.optInt("version")) }
        } else {
            null
        }
    }
    fun getSurveyId() = getJsonParameterLong("surveyEventId")
    fun isAlertExercise() = getJsonParameterBoolean("exercise")

    /**
     * The event's time is treated as epoch milliseconds. Example: an event from 47 hours ago is
     * within the window and one from 49 hours ago is not. A future event gives a negative age and
     * counts as within the window.
     */
    fun isNotificationPeriodTime(): Boolean {
        val now = System.currentTimeMillis()
        return now - eventDateTime <= MAX_EVENT_AGE_FOR_NOTIFICATION
    }

    /**
     * The value is the integer code. from() maps unknown codes to NO_RELATIVE_EVENT.
     */
    enum class RelativeEventType(val value: Int) {
        NO_RELATIVE_EVENT(0),
        ALERT_RELATIVE_EVENT(1), // ALERT_ONGOING, ALERT_INVITE, ALERT_TRANSMITTER_LEFT, ALERT_STOPPED
        CRISIS_RELATIVE_EVENT(2), // CRISIS_ONGOING, CRISIS_INVITE, CRISIS_TERMINATED
        CHANNEL_RULE_RELATIVE_EVENT(3); // INCIDENT
        companion object {
            fun from(value: Int) = RelativeEventType.values().firstOrNull { it.value == value } ?: NO_RELATIVE_EVENT
        }
    }

    /**
     * Codes are not declared in ascending order and do not match ordinals, so conversions must go
     * through value and from(). Any code not listed becomes UNDEFINED.
     */
    enum class EventType(val value: Int) {
        UNDEFINED(0),
        FOLLOW_UP(5),
        SOS_REQUESTED(8),
        ALERT_ONGOING(10),
        ALERT_INVITE(15),
        ALERT_TRANSMITTER_LEFT(21),
        ALERT_STOPPED(25),
        EMERGENCY_STATE_START(35),
        EMERGENCY_STATE_STOP(36),
        ANGEL_INVITATION(30),
        COMMUNITY_COMPOSITION_STATUS_CHANGED(40),
        COMMUNITY_COMPOSITION_GUEST_STATUS_CHANGED(50),
        LOG_COLLECTION(65),
        REGISTER_KEY_REKNEW(60),
        SDS(70),
        CRISIS_ONGOING(81),
        CRISIS_INVITE(161),
        CRISIS_TERMINATED(92),
        ACTION(100),
        USER_CONFIG_CHANGED(110),
        SURVEY_ONGOING(120),
        SURVEY_TERMINATED(130),
        SURVEY_ANSWER(140),
        COMMUNITY_WAKE_UP(150),
        PLAN_BEGIN(170),
        INCIDENT(180),
        GUESTS_INVITED(190),
        VOICE_MEMO(210),
        TEXT_MEMO(211);
        companion object {
            fun from(value: Int) = EventType.values().firstOrNull { it.value == value } ?: UNDEFINED
        }
    }

}
