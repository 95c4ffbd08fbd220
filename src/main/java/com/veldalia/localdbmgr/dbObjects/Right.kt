/*
 * Copies the code, category, name and description from an AttrDBRight record. If the record is of
 * another type, every field stays empty or zero, though the object id still goes to DBObject.
 */
package com.veldalia.localdbmgr.dbObjects

import com.veldalia.gtwinterface.attrs.AttrDB
import com.veldalia.gtwinterface.attrs.AttrDBRight
import com.veldalia.gtwinterface.attrs.AttrObjectId

class Right : DBObject {
    var category: String=""
    var name: String=""
    var description: String=""
    var code: Int=0

   constructor() : super()

    constructor(attrObjectId: AttrObjectId, attrDB: AttrDB):super(attrObjectId){
        val right=attrDB as? AttrDBRight
        right?.let {
            code = right.code()
            category = right.category().string()
            name = right.name().string()
            description = right.description().string()
        }
    }
}
