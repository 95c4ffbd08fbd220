/*
 * Serializable base for media records, filled from either JSON or AttrMedia. The type setter keeps
 * typeString in step with type.
 */
package com.veldalia.mediamgr.media

import com.veldalia.gtwinterface.attrs.AttrMedia

import java.io.Serializable

import org.json.JSONObject

open class Media : Serializable {
    var changeInc: Int = 0
    var fileName: String = ""
    var typeString: String = ""
    /**
     * The initializer writes the backing field directly without running the setter. typeString
     * stays "" anyway, which is UNKNOWN's value.
     */
    var type: MediaType = MediaType.fromString("")
        set(value) {
            field = value
            typeString = type.value
        }
    var id: Long = 0
    var dateTime: Long = 0
    var fileSize: Int = 0

    constructor()

    constructor(jsonObject: JSONObject) {
        id = jsonObject.optLong("id")
        type = MediaType.fromString(jsonObject.optString("type"))
        // This overwrites the setter's result with the raw text, so an unlisted type survives. For
        // example, "video/mp4" gives type UNKNOWN and typeString "video/mp4".
        typeString = jsonObject.optString("type")
    }

    constructor(attrMedia: AttrMedia) {
        id = attrMedia.id()
        dateTime = attrMedia.datetime()
        fileSize = attrMedia.size()
        // Here typeString comes only from the setter, so an unlisted type string becomes "".
        type = MediaType.fromString(attrMedia.type())
        fileName = attrMedia.filename()
    }
}
