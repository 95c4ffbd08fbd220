/*
 * Maps an AttrDBGroup record onto a group's name, display name and community id. Any other record
 * type leaves all three at their empty or zero defaults.
 */
package com.veldalia.localdbmgr.dbObjects

import com.veldalia.gtwinterface.attrs.AttrDB
import com.veldalia.gtwinterface.attrs.AttrDBGroup
import com.veldalia.gtwinterface.attrs.AttrObjectId

class Group : DBObject {
    var name: String=""
    var displayName: String=""
    var communityId: Int=0

    constructor() : super()

    constructor(attrObjectId: AttrObjectId, attrDB: AttrDB):super(attrObjectId){
        val group=attrDB as? AttrDBGroup
        group?.let {
            name = it.name().string()
            communityId = it.CommunityId()
            displayName = it.displayName().string()
        }
    }
}
