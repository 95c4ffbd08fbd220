/*
 * Base record for the dbObjects: an id and change increment, an optional timestamp and named
 * metadata entries. The AttrObjectId constructor copies the id and change increment and stamps
 * dateTime with the current epoch milliseconds, while the no-argument constructor leaves dateTime
 * null.
 */
package com.veldalia.localdbmgr.dbObjects

import com.veldalia.gtwinterface.attrs.AttrObjectId
import java.util.Date

open class DBObject() {

    var id: Int = 0
    var changeInc: Int = 0
    var dateTime: Long? = null
    var metaDataList = ArrayList<MetaData>()

    fun getMetaDataLongValue(name: String): Long? {
        // The first entry with a matching name wins, and null is returned when none matches.
        val data = metaDataList.firstOrNull { check: MetaData ->
            check.name == name
        }
        return data?.intValue
    }

    fun getMetaDataStringValue(name: String): String? {
        val data = metaDataList.firstOrNull { check: MetaData ->
            check.name == name
        }
        return data?.stringValue
    }

    constructor(attrObjectId: AttrObjectId) : this() {
        this.id = attrObjectId.objectDbId()
        this.changeInc = attrObjectId.objectChangeInc()
        dateTime = Date().time
    }
}
