/*
 * Media attached to a database object, built from a JSON record. Adds ownership fields and
 * descriptive text to the common Media fields.
 */
package com.veldalia.mediamgr.media

import com.veldalia.utils.VeldaLiaAppContext

import org.json.JSONObject

class DBObjectMedia : Media {
    var communityId: Int = 0

    var dbObjectId: Int = 0
    var dbObjectType: Byte = 0

    var title = ""
    var mediaDescription = ""
    var version = ""
    var category = ""

    constructor()

    /**
     * The superclass reads id and type first. Missing keys fall back to 0 or "" through opt*.
     * communityId, dbObjectId and dbObjectType are not read here and stay 0.
     */
    constructor(jsonObject: JSONObject) : super(jsonObject) {
        changeInc = jsonObject.optInt("changeInc")
        title = jsonObject.optString("title")
        mediaDescription = jsonObject.optString("description")
        version = jsonObject.optString("version")
        category = jsonObject.optString("category")
        fileName = jsonObject.optString("name")
        fileSize = jsonObject.optInt("size")

        // An absent "dateTime" gives 0, and that 0 still goes through the Windows-to-Linux
        // conversion.
        val windowsDateTime = jsonObject.optLong("dateTime")
        dateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(windowsDateTime)
    }
}
