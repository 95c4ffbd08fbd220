/*
 * Holds a role's name and description read from an AttrDBRole record. A record of any other type
 * leaves both empty, while the object id still reaches DBObject.
 */
package com.veldalia.localdbmgr.dbObjects

import com.veldalia.gtwinterface.attrs.AttrDB
import com.veldalia.gtwinterface.attrs.AttrDBRole
import com.veldalia.gtwinterface.attrs.AttrObjectId

class Role : DBObject {
    var name: String=""
    var description: String=""

   constructor() : super()

    constructor(attrObjectId: AttrObjectId, attrDB: AttrDB):super(attrObjectId){
        val role=attrDB as? AttrDBRole
        role?.let {
            name = it.name().string()
            description = it.description().string()
        }
    }
}
