/*
 * Models a crisis rule read from a gateway AttrDBCrisisRuleV4. The constructor copies its fields,
 * flattens role-to-groups into groupsByRoleList and pulls color and channel mode out of the
 * parameters JSON string. The forms and sound-configuration strings are kept raw and parsed only
 * when getIncidentForms or getSoundConfig is called; parse failures are logged and become an empty
 * list or null. The group getters filter the flattened list by CrisisGroupRole and rebuild
 * AttrObjectIds from the stored id and change increment.
 */
package com.veldalia.localdbmgr.dbObjects

import com.veldalia.gtwinterface.attrs.AttrDB
import com.veldalia.gtwinterface.attrs.AttrDBCrisisRuleV4
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.enums.CrisisGroupRole
import com.veldalia.incidentmgr.IncidentForm
import com.veldalia.utils.DeviceUtils
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog
import org.json.JSONObject

class CrisisRule : SecurityRule {
    var color = ""

    var destGeographicAreaChangeInc: Int = 0
    var destGeographicAreaId: Int = 0
    var sourceGroupGeographicAreaChangeInc: Int = 0
    var sourceGroupGeographicAreaId: Int = 0
    var forms = ""
    var name: String = ""
    var groupsByRoleList = ArrayList<RoleInGroup>()

    var priority: Int = 0

    var category: String = ""


    var actionPlan: String = ""
    var summary: String = ""
    var channelMode: Byte = 0

    var soundConfigurationString = ""

    constructor() : super()

    constructor(attrObjectId: AttrObjectId, attrDB: AttrDB) : super(attrObjectId) {
        // A non-V4 attribute leaves every rule-specific field at its default.
        val attrDBCrisisRule = attrDB as? AttrDBCrisisRuleV4
        attrDBCrisisRule?.let { crisisRule ->
            name = crisisRule.name
            communityId = crisisRule.community.objectDbId()
            communityChangeInc = crisisRule.community.objectChangeInc()
            displayName = crisisRule.displayName
            description = crisisRule.description
            destGeographicAreaId = crisisRule.destinationGeographicArea.objectDbId()
            destGeographicAreaChangeInc = crisisRule.destinationGeographicArea.objectChangeInc()
            priority = crisisRule.priority
            category = crisisRule.category
            actionPlan = crisisRule.actionPlan
            summary = crisisRule.summary
            messages = crisisRule.messages
            soundConfigurationString = crisisRule.soundConfiguration
            crisisRule.forms.let {
                forms = it
            }
            // Each group listed under a role becomes its own RoleInGroup row, so one role with
            // three groups adds three rows.
            crisisRule.groupsByRole.forEach {  role ->
                val list = role.groups.map { group ->
                    RoleInGroup(role.role, group.id(), group.changeInc())
                }
                groupsByRoleList.addAll(list)
            }


            var crisisParametersJSON: JSONObject? = null
            // A malformed parameters string is logged and skipped, so color and channelMode keep
            // their defaults instead of the constructor failing.
            try {
                crisisParametersJSON = JSONObject(crisisRule.parameters)
            } catch (e: java.lang.Exception) {
                VeldaLiaLog.e("Can't parse attrDBCrisisRule.parameters as JSONObject: ${crisisRule.parameters}", e)
            }

            if(crisisParametersJSON != null) {
                // The has() checks leave a missing key at "" or 0. toByte keeps only the low 8
                // bits, so a channelMode of 300 is stored as 44.
                this.color = if (crisisParametersJSON.has("color")) crisisParametersJSON.optString("color") else ""
                this.channelMode = if (crisisParametersJSON.has("channelMode")) crisisParametersJSON.optInt("channelMode").toByte() else 0
            }
        }
    }

    fun getIncidentForms(): List<IncidentForm> {
        VeldaLiaLog.d("Trying to parse json as an object : $forms")
        var crisisForms: CrisisRuleForms? = null
        // An empty forms string skips parsing. A parse error is logged and reported through
        // sendJsonParsingError. In both cases, and for JSON without a forms array, an empty list
        // is returned.
        if (forms.isNotEmpty()) {
            try {
                crisisForms =
                    VeldaLiaJson.moshi.adapter(CrisisRuleForms::class.java).fromJson(forms)
            } catch (e: Exception) {
                VeldaLiaLog.e("Can't convert json to object", e)
                VeldaLiaJson.sendJsonParsingError(e, forms)
            }

        }
        return crisisForms?.forms ?: listOf()
    }

    fun getManagerGroupObjectIdList(): List<AttrObjectId> {
        // Order follows groupsByRoleList, and a group listed twice as manager appears twice in the
        // result.
        return groupsByRoleList
            .filter { it.role == CrisisGroupRole.MANAGER.value }
            .map {
                AttrObjectId(it.groupId, it.groupChangeInc)
            }
    }

    fun getIssuerGroupObjectIdList(): List<AttrObjectId> {
        return groupsByRoleList
            .filter { it.role == CrisisGroupRole.ISSUER.value }
            .map {
                AttrObjectId(it.groupId, it.groupChangeInc)
            }
    }

    fun getDestinationGroupObjectIdList(): List<AttrObjectId> {
        return groupsByRoleList
            .filter { it.role == CrisisGroupRole.DESTINATION.value }
            .map {
                AttrObjectId(it.groupId, it.groupChangeInc)
            }
    }

    fun getSoundConfig() : SoundConfig? {
        var soundConfig: SoundConfig? = null
        // The result is null when the string is empty or not a JSON object. Each missing key falls
        // back separately: {"vol":50} gives the values 1, 50, DeviceUtils.VIBRATION_DURATION, 10,
        // 1, 100, 500 in constructor order. A present but non-numeric key reads as 0 through
        // optInt.
        if(soundConfigurationString.length > 0) {
            var soundConfigJson: JSONObject? = null
            try {
                soundConfigJson = JSONObject(soundConfigurationString)
            } catch (e: java.lang.Exception) {
                VeldaLiaLog.e("Can't parse soundConfigurationString as JSONObject: ${soundConfigurationString}", e)
            }

            if(soundConfigJson != null) {
                soundConfig = SoundConfig(
                    if (soundConfigJson.has("snd")) soundConfigJson.optInt("snd") else 1,
                    if (soundConfigJson.has("vol")) soundConfigJson.optInt("vol") else 100,
                    if (soundConfigJson.has("vib")) soundConfigJson.optInt("vib") else DeviceUtils.VIBRATION_DURATION,
                    if (soundConfigJson.has("freq")) soundConfigJson.optInt("freq") else 10,
                    if (soundConfigJson.has("evtSnd")) soundConfigJson.optInt("evtSnd") else 1,
                    if (soundConfigJson.has("evtVol")) soundConfigJson.optInt("evtVol") else 100,
                    if (soundConfigJson.has("evtVib")) soundConfigJson.optInt("evtVib") else 500
                )
            }
        }
        return soundConfig;
    }

    // Private Classes
    // ---------------
    private data class CrisisRuleForms(val forms: List<IncidentForm>? = null)

}
