/*
 * Builds a local channel-rule record from a gateway AttrDBChannelRule attribute. The attribute
 * constructor copies each field, splitting every object reference into a database id and a change
 * increment, and flattens the per-role group lists into one RoleInGroup list. The no-argument
 * constructor leaves every field at its default so it can be filled in later.
 */
package com.veldalia.localdbmgr.dbObjects

import com.veldalia.gtwinterface.attrs.AttrDB
import com.veldalia.gtwinterface.attrs.AttrDBChannelRule
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.enums.ChannelMode

class ChannelRule : SecurityRule {

    var category: String = ""

    var surveys: String = ""

    var forms: String = ""

    var parameters: String = ""

    var groupsByRoleList = ArrayList<RoleInGroup>()

    var openPredefinedMessageSection = ArrayList<Int>()

    var geographicAreaId: Int = 0

    var geographicAreaChangeInc: Int = 0

    var modeByte: Byte = 0

    /**
     * Recomputed from modeByte on every read, so changing modeByte changes mode at once; it may be
     * null when ChannelMode.fromValue has no entry for the byte.
     */
    val mode: ChannelMode?
        get() = ChannelMode.fromValue(modeByte.toInt())

    var retentionPeriod: Int = 0

    constructor() : super()

    constructor(attrObjectId: AttrObjectId, attrDB: AttrDB) : super(attrObjectId) {
        (attrDB as? AttrDBChannelRule)?.let { attrDBChannelRule ->
            communityId = attrDBChannelRule.communityId.objectDbId()
            communityChangeInc = attrDBChannelRule.communityId.objectChangeInc()
            category = attrDBChannelRule.category.string()
            displayName = attrDBChannelRule.displayName.string()
            description = attrDBChannelRule.description.string()
            geographicAreaId = attrDBChannelRule.geographicAreaId.objectDbId()
            geographicAreaChangeInc = attrDBChannelRule.geographicAreaId.objectChangeInc()
            modeByte = attrDBChannelRule.mode
            retentionPeriod = attrDBChannelRule.retentionPeriod
            surveys = attrDBChannelRule.surveys.string()
            forms = attrDBChannelRule.forms.string()
            messages = attrDBChannelRule.messages.string()
            parameters = attrDBChannelRule.parameters.string()
            // A role entry with N group ids adds N RoleInGroup rows sharing that role: a role with
            // groups A and B gives two rows, and an entry with no groups adds none.
            attrDBChannelRule.groupsRoles.forEach { groupsByRole ->
                val list = groupsByRole.groupIds.map { groupId ->
                    RoleInGroup(groupsByRole.role.toByte(), groupId.objectDbId(), groupId.objectChangeInc())
                }
                groupsByRoleList.addAll(list)
            }
        }
    }
}
