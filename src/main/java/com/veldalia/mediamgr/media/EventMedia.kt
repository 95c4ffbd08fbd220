/*
 * Media tied to an event. It reads JSON differently from its parent and can take a thumbnail link
 * from an AttrMedia.
 */
package com.veldalia.mediamgr.media

import com.veldalia.gtwinterface.attrs.AttrMedia
import com.veldalia.utils.VeldaLiaAppContext

import org.json.JSONObject

class EventMedia : Media {
    var thumbnailOfMediaId: Long = 0

    constructor()

    constructor(jsonObject: JSONObject) : super(jsonObject) {
        // This replaces the type the superclass parsed by reading "type" as an int. A string value
        // such as "image/jpeg" makes optInt return 0, so the result is UNKNOWN. The type setter
        // also rewrites typeString.
        type = if (jsonObject.optInt("type") == 1) MediaType.VOICE_MEMO_BIN_FILE else MediaType.UNKNOWN
        // A missing "parameters" object is replaced by an empty one, so dateTime becomes the
        // conversion of 0.
        val parametersJson = jsonObject.optJSONObject("parameters") ?: JSONObject()
        dateTime = VeldaLiaAppContext.convertTimeFromWindowsToLinux(parametersJson.optLong("dateTime"))
    }

    constructor(attrMedia: AttrMedia) : super(attrMedia) {
        thumbnailOfMediaId = attrMedia.thumbnailOf()
    }
}
