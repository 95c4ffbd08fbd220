/*
 * Models an alert rule record built from a V4 database attribute and turns its stored text fields
 * into typed settings when asked. The secondary constructor copies the attribute into plain
 * fields. It flattens the per-role group lists into one list of role/group pairs and turns the
 * qualifications into object ids. The accessors re-parse the stored strings on every call:
 * parameter1 JSON for emergency state, auto mode slots, interaction mode and shortcut;
 * indoor-location metadata for beacon filters; forms and triggerModes through Moshi. Text that
 * fails to parse is logged and yields an empty list, null or a default, and the granted status is
 * kept in settings, keyed by the rule id.
 */
package com.veldalia.localdbmgr.dbObjects

import com.veldalia.settings.AlertRuleGrantedStatus
import com.veldalia.beacon.Beacon
import com.veldalia.beacon.EddystoneBeacon
import com.veldalia.beacon.IBeacon
import com.veldalia.gtwinterface.BeaconProtocol
import com.veldalia.gtwinterface.attrs.AttrDB
import com.veldalia.gtwinterface.attrs.AttrDBAlertRuleV4
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.enums.AlertGroupRole
import com.veldalia.incidentmgr.IncidentForm
import com.veldalia.localdbmgr.LocalDBHandler
import com.veldalia.securityrulemgr.TriggerModeRule
import com.veldalia.settings.AutoModeSlot
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog
import com.veldalia.utils.optStringNullSafe

import org.json.JSONArray
import org.json.JSONObject

import com.squareup.moshi.Types

class AlertRule: SecurityRule {
    var name: String = ""
    /**
     * One flat entry per (role, group) pair, filled by the constructor. The role-specific getters
     * below filter this list by role value.
     */
    var groupsByRoleList: ArrayList<RoleInGroup> = ArrayList()
    var language: String = ""
    var category: String = ""
    /**
     * Raw JSON text decoded by getTriggerModeRuleList; an empty string means no trigger modes.
     */
    var triggerModes: String = ""
    var actionPlan: String = ""
    var summary: String = ""
    /**
     * Raw JSON text decoded by getIncidentForms as an object whose "forms" field holds the list.
     */
    var forms: String = ""
    /**
     * Raw JSON object text read by the private parser and the accessors in the parameter1 section.
     */
    var parameter1: String = ""
    var parameter2: String = ""
    /**
     * Id and change increment for each qualification; getQualificationList resolves them against
     * the local database.
     */
    var qualificationObjectIds: ArrayList<AttrObjectId> = ArrayList()
    /**
     * Each referenced object is kept as an id plus its change increment, both copied from the
     * attribute; 0 stays when the attribute is absent or not V4.
     */
    var geographicAreaId: Int = 0
    var geographicAreaChangeInc: Int = 0
    var destL1GeographicAreaId: Int = 0
    var destL1GeographicAreaChangeInc: Int = 0
    var destL2GeographicAreaId: Int = 0
    var destL2GeographicAreaChangeInc: Int = 0
    var destL3GeographicAreaId: Int = 0
    var destL3GeographicAreaChangeInc: Int = 0
    var calendarId: Int = 0
    var calendarChangeInc: Int = 0
    var priority: Int = 0

    enum class Shortcut(val value: Int) {
        NONE(1),
        VOCAL(2),
        TEXT(3),
        QR_CODE(4);

        companion object {
            /**
             * A null value or any value outside 1..4 maps to VOCAL, not NONE. getShortcut relies
             * on this when parameter1 fails to parse (null) or lacks "shortcut" (optInt gives 0).
             */
            fun fromValue(value: Int?): Shortcut {
                return values().find { it.value == value } ?: VOCAL
            }
        }
    }

    enum class BeaconFilterActivationMode(
        val value: Int,
    ) {
        GEOGRAPHIC_ZONE(1),
        ALERT(2);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): BeaconFilterActivationMode? {
                // Returns null for any value other than 1 or 2, including the 0 that optInt yields
                // when "activationMode" is missing.
                return values().find { it.value == value }
            }
        }
    }

    /**
     * Wrapper that Moshi fills from the forms text: the JSON must be an object with a "forms"
     * array, not a bare array.
     */
    private data class AlertRuleForms(
        val forms: List<IncidentForm>? = null
    )


    constructor(): super()

    /**
     * Only an AttrDBAlertRuleV4 is copied. For any other AttrDB, only the object id reaches the
     * superclass and every field keeps its default. communityId, displayName, description and
     * messages are written here but declared in SecurityRule.
     */
    constructor(attrObjectId: AttrObjectId, attrDB: AttrDB): super(attrObjectId) {
        val attrDBAlertRule = (attrDB as? AttrDBAlertRuleV4)
        if (attrDBAlertRule != null) {
            this.name = attrDBAlertRule.name.string()
            this.communityId = attrDBAlertRule.community.id()
            this.communityChangeInc = attrDBAlertRule.community.changeInc()
            this.displayName = attrDBAlertRule.displayName.string()
            this.description = attrDBAlertRule.description.string()
            this.geographicAreaId = attrDBAlertRule.geographicArea.id()
            this.geographicAreaChangeInc = attrDBAlertRule.geographicArea.changeInc()
            this.destL1GeographicAreaId = attrDBAlertRule.destL1GeographicArea.id()
            this.destL1GeographicAreaChangeInc = attrDBAlertRule.destL1GeographicArea.changeInc()
            this.destL2GeographicAreaId = attrDBAlertRule.destL2GeographicArea.id()
            this.destL2GeographicAreaChangeInc = attrDBAlertRule.destL2GeographicArea.changeInc()
            this.destL3GeographicAreaId = attrDBAlertRule.destL3GeographicArea.id()
            this.destL3GeographicAreaChangeInc = attrDBAlertRule.destL3GeographicArea.changeInc()
            this.calendarId = attrDBAlertRule.calendarId.objectDbId()
            this.calendarChangeInc = attrDBAlertRule.calendarId.objectChangeInc()
            this.language = attrDBAlertRule.lang.string()
            this.priority = attrDBAlertRule.priority
            this.category = attrDBAlertRule.category.string()
            this.triggerModes = attrDBAlertRule.triggerModes.string()
            this.actionPlan = attrDBAlertRule.actionPlan.string()
            this.summary = attrDBAlertRule.summary.string()
            this.messages = attrDBAlertRule.messages()
            this.forms = attrDBAlertRule.forms.string()
            this.parameter1 = attrDBAlertRule.parameter1.string()
            this.parameter2 = attrDBAlertRule.parameter2.string()

            // attr groupsByRole
            val tmpRIGList = ArrayList<RoleInGroup>()
            // Flattens the role groups: role ISSUER with groups A and B plus role L2_MANAGER with
            // group C gives three RoleInGroup entries, in attribute order.
            attrDBAlertRule.groupsByRole().forEach { gbr ->
                val tmp = ArrayList<RoleInGroup>()
                gbr.groups.forEach { og ->
                    tmp.add(RoleInGroup(gbr.role, og.id(), og.changeInc()))
                }
                tmpRIGList.addAll(tmp)
            }
            this.groupsByRoleList.addAll(tmpRIGList)

            // attr qualifications
            val tmp = ArrayList<AttrObjectId>()
            attrDBAlertRule.qualifications.get().forEach { q ->
                tmp.add(AttrObjectId(q.id(), q.changeInc()))
            }
            this.qualificationObjectIds.addAll(tmp)
        }
    }

    /* ---------------------------- parameter1 ---------------------------- */

    private fun getParameter1AsJSONObject(): JSONObject? {
        // Parameter1 is parsed again on every call, so each accessor below pays a full parse.
        // Unparseable text is logged and yields null, which every caller turns into its own
        // default.
        return try {
            JSONObject(this.parameter1)
        } catch (e: Exception) {
            VeldaLiaLog.e("Can't parse parameter1 as JSONObject: ${this.parameter1}", e)
            null
        }
    }

    private fun setIncidentForms(incidentForms: List<IncidentForm>) {
    }

    fun emergencyStateAuthorized(): Boolean {
        // False unless parameter1 parses, contains an "emergencyState" object and that object's
        // "authorized" is true.
        return this.getParameter1AsJSONObject()?.optJSONObject("emergencyState")?.optBoolean("authorized") ?: false
    }

    fun emergencyStateMessage(): String? {
        val respJSONObj: JSONObject? = this.getParameter1AsJSONObject()
        val respJSONOptObj: JSONObject? = respJSONObj?.optJSONObject("emergencyState")

        // Null when parameter1 fails to parse or has no "emergencyState" object; otherwise the
        // result of optStringNullSafe on "message".
        return respJSONOptObj?.optStringNullSafe("message")
    }

    fun getAutoModeSlotList(): ArrayList<AutoModeSlot> {
        // "autoModeSlots":[{"startHour":0,"startMinute":0,"endHour":8,"endMinute":0,"days":[1,2,3,4,5,6,7]}]
        val result: ArrayList<AutoModeSlot> = ArrayList()
        // A missing or unparseable parameter1, or no "autoModeSlots" array, gives an empty list.
        // Missing hour or minute keys default to 0 through optInt.
        this.getParameter1AsJSONObject()?.let { respJSONObj ->
            respJSONObj.optJSONArray("autoModeSlots")?.let { jsonArrayOrNull ->
                for (i in 0..jsonArrayOrNull.length() - 1) {
                    val slot = AutoModeSlot()
                    val obj = jsonArrayOrNull.get(i) as JSONObject
                    slot.startHour = obj.optInt("startHour")
                    slot.startMinute = obj.optInt("startMinute")
                    slot.endHour = obj.optInt("endHour")
                    slot.endMinute = obj.optInt("endMinute")
                    val selectedDays = ArrayList<Int>()
                    obj.optJSONArray("days")?.let { selectedDayJsonArrayOrNull ->
                        for (i in 0..selectedDayJsonArrayOrNull.length() - 1) {
                            selectedDays.add(selectedDayJsonArrayOrNull[i] as Int)
                        }
                    }
                    // The days are applied before "enabled" is derived. A slot's error flag, read
                    // after this call, leaves it disabled.
                    slot.setSelectedDaysUsingCalendarValues(selectedDays)
                    slot.enabled = !slot.error
                    result.add(slot)
                }
            }
        }
        return result
    }

    fun getInteractionMode(): AttrDBAlertRuleV4.InteractionModeEnum {
        // Value 2 gives PHONE. Value 1, any other value, a missing key (optInt gives 0) and an
        // unparseable parameter1 all give WALKIE_TALKIE.
        return when (this.getParameter1AsJSONObject()?.optInt("voiceInteractionMode")) {
            1 -> AttrDBAlertRuleV4.InteractionModeEnum.WALKIE_TALKIE
            2 -> AttrDBAlertRuleV4.InteractionModeEnum.PHONE
            else -> AttrDBAlertRuleV4.InteractionModeEnum.WALKIE_TALKIE
        }
    }

    fun getShortcut(): Shortcut {
        return Shortcut.fromValue(this.getParameter1AsJSONObject()?.optInt("shortcut"))
    }

    fun isAutoModeEnabledByDefault(): Boolean {
        // False when parameter1 fails to parse or lacks the key.
        return this.getParameter1AsJSONObject()?.optBoolean("autoModeEnabledByDefault") ?: false
    }

    fun getBeaconFilterList(): ArrayList<Beacon> {
        val result = ArrayList<Beacon>()
        // Filters are read only when the METADATA_INDOOR_LOCATION long value is exactly 1. The
        // same key's string value must then parse as a JSON object with a "filters" array;
        // otherwise the list is empty.
        if (
            this.getMetaDataLongValue("METADATA_INDOOR_LOCATION") == 1L
        ) {
            val metadataStringValue: String? = this.getMetaDataStringValue("METADATA_INDOOR_LOCATION")
            if (metadataStringValue != null) {

                val respJSONObjOrNull: JSONObject? = try {
                    JSONObject(metadataStringValue)
                } catch (e: Exception) {
                    VeldaLiaLog.e("Can't parse METADATA_INDOOR_LOCATION as JSONObject: $metadataStringValue", e)
                    null
                }
                if (respJSONObjOrNull != null) {
                    val filtersJSONObjArrayOrNull: JSONArray? = respJSONObjOrNull?.optJSONArray("filters")
                    filtersJSONObjArrayOrNull?.let { jsonArray ->
                        for (i in 0..jsonArray.length() - 1) {
                            // The protocol int is narrowed to Byte to match BeaconProtocol values.
                            // Entries whose protocol is neither Eddystone nor iBeacon are skipped,
                            // and a missing id field becomes an empty string through optString.
                            val protocolValue = (jsonArray.get(i) as JSONObject).optInt("protocol").toByte()
                            if (protocolValue == BeaconProtocol.EDDYSTONE.value) {
                                val namespaceId = (jsonArray.get(i) as JSONObject).optString("namespaceId")
                                result.add(EddystoneBeacon(namespaceId))
                            } else if (protocolValue == BeaconProtocol.I_BEACON.value) {
                                val uuid = (jsonArray.get(i) as JSONObject).optString("uuid")
                                result.add(IBeacon(uuid))
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Uses the same gate as getBeaconFilterList: the long value must be 1 and the string value
     * must parse. Any other state returns null, as does an unknown activationMode.
     */
    fun getBeaconFilterActivationMode(): BeaconFilterActivationMode? {
        // Reads "activationMode" from the METADATA_INDOOR_LOCATION JSON
        if (
            this.getMetaDataLongValue("METADATA_INDOOR_LOCATION") == 1L
        ) {
            val metadataStringValue: String? = this.getMetaDataStringValue("METADATA_INDOOR_LOCATION")
            if (metadataStringValue != null) {

                val respJSONObjOrNull: JSONObject? = try {
                    JSONObject(metadataStringValue)
                } catch (e: Exception) {
                    VeldaLiaLog.e("Can't parse METADATA_INDOOR_LOCATION as JSONObject: $metadataStringValue", e)
                    null
                }
                if (respJSONObjOrNull != null) {
                    return BeaconFilterActivationMode.fromValue(respJSONObjOrNull.optInt("activationMode"))
                }
            }
        }
        return null
    }
    /* ---------------------------- parameter1 ---------------------------- */


    /**
     * Return granted status of alert rule
     * return null if no information
     */
    var granted: Boolean?
        get() {
            // Looks up the settings list by rule id; with no matching entry the getter returns
            // null.
            val alertRuleGrantedStatus = VeldaLiaSettingsProxy.getAlertRulesGrantedStatus().find { s -> s.alertRuleId == this.id }
            return alertRuleGrantedStatus?.status
        }
        set(status) {status?.let { VeldaLiaSettingsProxy.setAlertRuleGrantedStatus(this.id, it) }}


    /**
     * Convert JSON array into list of forms
     * @return List of IncidentForm, empty if an error occurred
     */
    fun getIncidentForms(): List<IncidentForm> {
        return try {
            val json = VeldaLiaJson
            VeldaLiaLog.d("Trying to parse json as an object : $forms")
            // An empty forms string returns an empty list without calling Moshi. A JSON null, or
            // an object without "forms", also ends as an empty list.
            val parsedResult = if (forms.isNotEmpty()) {
                json.moshi.adapter(AlertRuleForms::class.java).fromJson(forms)
            } else {
                null
            }
            parsedResult?.forms ?: listOf()
        } catch (e: Exception) {
            VeldaLiaLog.e("Can't convert json to object", e)
            VeldaLiaJson.sendJsonParsingError(e, forms)
            listOf()
        }
    }

    /**
     * Convert JSON array into list of TriggerModeRule
     * @return List of TriggerModeRule, empty if an error occurred
     */
    fun getTriggerModeRuleList(): List<TriggerModeRule> {
        // If triggerModes not existing, we return a new list directly, no need deserialization
        if (triggerModes.isEmpty())
            return arrayListOf()

        return try {
            val json = VeldaLiaJson
            VeldaLiaLog.d("Trying to parse json as a list of objects : $triggerModes")
            // triggerModes must be a JSON array of TriggerModeRule objects; a JSON null result
            // becomes an empty list.
            val type = Types.newParameterizedType(List::class.java, TriggerModeRule::class.java)
            val parsedResult = json.moshi.adapter<List<TriggerModeRule>>(type).fromJson(triggerModes)
            parsedResult ?: arrayListOf()
        } catch (e: Exception) {
            VeldaLiaLog.e("Can't convert json to list of object", e)
            VeldaLiaJson.sendJsonParsingError(e, triggerModes)
            // Any parse error is logged, reported with the text, and replaced by an empty list, as
            // in getIncidentForms.
            arrayListOf()
        }
    }

    /**
     * This getter and the four below differ only in the role they keep. Each returns ids in list
     * order, and a group listed twice under the same role appears twice.
     */
    fun getIssuerGroupObjectIdList(): List<AttrObjectId> {
        return this.groupsByRoleList.filter { g ->
            g.role == AlertGroupRole.ISSUER.value
        }.map {
            AttrObjectId(it.groupId, it.groupChangeInc)
        }
    }

    fun getL2ManagerGroupObjectIdList(): List<AttrObjectId> {
        return this.groupsByRoleList.filter { g ->
            g.role == AlertGroupRole.L2_MANAGER.value
        }.map {
            AttrObjectId(it.groupId, it.groupChangeInc)
        }
    }

    fun getL3ManagerGroupObjectIdList(): List<AttrObjectId> {
        return this.groupsByRoleList.filter { g ->
            g.role == AlertGroupRole.L3_MANAGER.value
        }.map {
            AttrObjectId(it.groupId, it.groupChangeInc)
        }
    }

    fun getNonWorkingHourManagerGroupObjectIdList(): List<AttrObjectId> {
        return this.groupsByRoleList.filter { g ->
            g.role == AlertGroupRole.NON_WORKING_HOUR_MANAGER.value
        }.map {
            AttrObjectId(it.groupId, it.groupChangeInc)
        }
    }

    fun getWorkingHourManagerGroupObjectIdList(): List<AttrObjectId> {
        return this.groupsByRoleList.filter { g ->
            g.role == AlertGroupRole.WORKING_HOUR_MANAGER.value
        }.map {
            AttrObjectId(it.groupId, it.groupChangeInc)
        }
    }

    fun isAgreementRequired(): Boolean {
        val metadataLongValue = this.getMetaDataLongValue("ALERT_RULE_USER_AGREEMENT_REQUIRED")
        // Only a stored value of exactly 1 requires agreement; a missing value or any other number
        // means no agreement.
        return metadataLongValue != null && 1L == metadataLongValue
    }

    fun getQualificationList(): ArrayList<Qualification> {
        // A fresh handler is created on every call. Qualifications that can't be found for the
        // given id and change increment are left out, and the rest keep the order of
        // qualificationObjectIds.
        val localDB = LocalDBHandler()
        val result: ArrayList<Qualification> = ArrayList()
        this.qualificationObjectIds.forEach { qoid ->
            localDB.getQualification(qoid.objectDbId(), qoid.objectChangeInc())?.let {
                result.add(it)
            }
        }
        return result
    }
}
