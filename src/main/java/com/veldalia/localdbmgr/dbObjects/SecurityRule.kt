package com.veldalia.localdbmgr.dbObjects

import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.securityrulemgr.PredefinedMessage

/**
 * Internal representation of a security rule
 */
abstract class SecurityRule : DBObject {

    var communityId = 0
    var communityChangeInc = 0
    var description = ""
    var displayName = ""
    /**
     * Holds JSON text; predefinedMessageList reparses it on every access, so a new value here
     * shows up on the next read.
     */
    var messages = ""

    /**
     * Class constructor.
     */
    constructor() {}

    /**
     * Create an object from its id.
     */
    constructor(attrObjectId: AttrObjectId) : super(attrObjectId) {}

    /**
     * Return the list of predefined messages.
     */
    val predefinedMessageList: List<PredefinedMessage?>
        get() = PredefinedMessage.Companion.messagesFromJson(messages)
}
