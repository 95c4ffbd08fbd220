/*
 * Holds a community record. The attribute constructor fills name, display name, description and
 * parent community id from an AttrDBCommunity and keeps the defaults for any other attribute type.
 */
package com.veldalia.localdbmgr.dbObjects

import com.veldalia.gtwinterface.attrs.AttrDB
import com.veldalia.gtwinterface.attrs.AttrDBCommunity
import com.veldalia.gtwinterface.attrs.AttrObjectId

class Community : DBObject {

    var name: String = ""

    var displayName: String = ""

    var description: String = ""

    var parentCommunityId: Int = 0

    constructor() : super()

    constructor(attrObjectId: AttrObjectId, attrDB: AttrDB) : super(attrObjectId) {
        (attrDB as? AttrDBCommunity)?.let { attrDBCommunity ->
            name = attrDBCommunity.name().string()
            // Stored as a bare Int, with no change increment kept alongside it.
            parentCommunityId = attrDBCommunity.parentCommunityId()
            displayName = attrDBCommunity.displayName().string()
            description = attrDBCommunity.description().string()
        }
    }
}
