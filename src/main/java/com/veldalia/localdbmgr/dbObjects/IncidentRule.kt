/*
 * Holds an incident rule read from an AttrDBIncidentRuleV2 record, filling both its own fields and
 * fields it inherits, such as the community, description and messages. Group links are flattened
 * into one RoleInGroup per group per role. The two computed lists filter these entries back out by
 * role. geolocated is parsed from the parameter1 JSON on every read.
 */
package com.veldalia.localdbmgr.dbObjects

import com.veldalia.gtwinterface.attrs.AttrDB
import com.veldalia.gtwinterface.attrs.AttrDBIncidentRuleV2
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.enums.IncidentGroupRole
import com.veldalia.utils.VeldaLiaLog
import org.json.JSONObject

class IncidentRule : SecurityRule{
    var name: String=""
    var groupsByRoleList: ArrayList<RoleInGroup> = ArrayList()
    var form: String=""
    var category: String=""
    var actionPlan: String=""
    var summary: String=""
    var surveys: String=""
    var parameter1: String=""
    var parameter2: String=""
    var priority: Int=0
    var sourceGroupGeographicAreaId: Int=0
    var sourceGroupGeographicAreaChangeInc: Int=0

    val geolocated: Boolean
        get() {
            // A blank parameter1 gives false without any parsing. Text that is not a JSON object
            // is logged and also gives false, and a missing "geolocated" key gives optBoolean's
            // default of false.
            return if(parameter1.isNotBlank()) {
                try {
                    val jsonObject = JSONObject(parameter1)
                    jsonObject.optBoolean("geolocated")
                }catch (e: Exception){
                    VeldaLiaLog.e("Can't parse parameter1 as JSONObject: $parameter1",e)
                    false
                }
            }else
                false
        }

    constructor() : super()

    constructor(attrObjectId: AttrObjectId, attrDB: AttrDB):super(attrObjectId){
        val group=attrDB as? AttrDBIncidentRuleV2
        group?.let {
            name = it.name().string()
            communityId = it.community().id()
            communityChangeInc = it.community().changeInc()
            displayName = it.displayName().string()
            description = it.description().string()
            priority = it.priority()
            form = it.form()
            category = it.category()
            actionPlan = it.actionPlan()
            summary = it.summary()
            messages = it.messages()
            surveys = it.surveys()
            parameter1 = it.parameter1()
            parameter2 = it.parameter2()
            sourceGroupGeographicAreaId = it.sourceGeographicArea().id()
            sourceGroupGeographicAreaChangeInc = it.sourceGeographicArea().changeInc()
            // Each role entry adds one RoleInGroup, tagged with its role, for every group it
            // lists. For example, a role listing groups 4 and 7 adds two entries.
            it.groupsByRole().forEach { roleGroups ->
                groupsByRoleList.addAll(roleGroups.groups.map {attrGroup ->
                    RoleInGroup(roleGroups.role,attrGroup.id(),attrGroup.changeInc())
                })
            }

        }
    }

    /**
     * Both lists are rebuilt on each read by comparing each entry's role with the enum's value and
     * pairing the group id with its change counter.
     */
    val destinationGroupObjectIdList: List<AttrObjectId> get() = groupsByRoleList.filter { it.role==IncidentGroupRole.DESTINATION.value }.map { AttrObjectId(it.groupId,it.groupChangeInc) }
    val issuerGroupObjectIdList: List<AttrObjectId> get() = groupsByRoleList.filter { it.role==IncidentGroupRole.ISSUER.value }.map { AttrObjectId(it.groupId,it.groupChangeInc) }
}
